/*
 * Holds one page of trades. The totals are kept as text, and the trade types map each key to the
 * name shown for it. It has getters only, so the fields are filled from outside the class.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.util.List;
import java.util.Map;

/**
 * A page of the member's trades: the rows, the income and pay totals (yuan), the trade types
 * (key to name) and where the next page starts ("-1": none).
 */
public class DealDetailMeta {

    List<DealDetailItemMeta> tradeDetail;
    String income;
    String pay;
    Map<String, String> tradeType;
    String next;

    /**
     * Can be null if the page carried no rows; no default is set here.
     */
    public List<DealDetailItemMeta> getTradeDetail() {
        return tradeDetail;
    }

    public String getIncome() {
        return income;
    }

    public String getPay() {
        return pay;
    }

    public Map<String, String> getTradeType() {
        return tradeType;
    }

    public String getNext() {
        return next;
    }
}
