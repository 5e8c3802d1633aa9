/*
 * Holds an order's payment: an int pay type and the server's status text, with no setters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * How an order is paid: its pay type (0 cash, 1 online) and pay state.
 */
public class OrderPayMeta {

    int type;
    String payStatusMessage;

    public int getType() {
        return type;
    }

    /** The server's words for whether it is paid. */
    public String getPayStatusMessage() {
        return payStatusMessage;
    }
}
