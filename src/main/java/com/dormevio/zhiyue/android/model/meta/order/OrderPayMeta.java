package com.dormevio.zhiyue.android.model.meta.order;

/**
 * How an order is paid: its pay type (0 cash, 1 online).
 */
public class OrderPayMeta {

    int type;

    public int getType() {
        return type;
    }
}
