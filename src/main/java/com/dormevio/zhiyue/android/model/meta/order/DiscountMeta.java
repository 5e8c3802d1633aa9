/*
 * Holds a discount-code answer as three constructor values: an int result, a message and the
 * discount as a string.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The server's answer to a discount code: result 0 with the amount taken off, else a message.
 */
public class DiscountMeta {

    int result;
    String message;
    /**
     * The amount is text, so callers must parse it before any arithmetic.
     */
    String discount;

    public DiscountMeta(int result, String message, String discount) {
        this.result = result;
        this.message = message;
        this.discount = discount;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getDiscount() {
        return discount;
    }
}
