/*
 * Holds one trade row. It is read-only through its getters, and the amount is kept as text exactly
 * as it was received.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

/**
 * One trade: its name, its time and its amount ("-" for money going out).
 */
public class DealDetailItemMeta {

    String tradeName;
    long tradeDate;
    String amount;

    public String getTradeName() {
        return tradeName;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public String getAmount() {
        return amount;
    }
}
