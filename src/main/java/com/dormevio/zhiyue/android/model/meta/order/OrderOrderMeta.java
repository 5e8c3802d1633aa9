/*
 * Holds one order as the server sends it, read-only. The same type carries both an order and the
 * answer to an action on it, so check code and message for the action's outcome before using the
 * order fields.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.model.meta.user.User;

import java.util.List;
import java.util.Map;

/**
 * An order placed on a shop item, as the server sends it: its state, the item, the buyer's
 * data ("tel", "name", "memo", "address", "share..." keys), payment and products.
 */
public class OrderOrderMeta {

    String orderId;
    int status;
    OrderItemMeta item;
    User buyer;
    /**
     * Values are plain Objects, so a reader must check the type of each, for example of the "tel"
     * entry, before casting it; a missing key gives null.
     */
    Map<String, Object> data;
    OrderPayMeta pay;
    List<OrderProductCountMeta> products;
    /**
     * amount, turnover and discount are kept as text and must be parsed before any arithmetic.
     */
    String amount;
    String turnover;
    String discount;
    /**
     * isShareDiscount, isGroupStatus and isAction are int flags rather than booleans, so read them
     * by comparing with a number.
     */
    int isShareDiscount;
    String payInfo;
    int isGroupStatus;
    int isAction;
    int code;
    String message;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns orderId, the same as getOrderId.
     */
    public String getId() {
        return orderId;
    }

    /** The state, one of the status tabs' codes (101 undealt, 201 processing, 202 refunding...). */
    public int getStatus() {
        return status;
    }

    public OrderItemMeta getItem() {
        return item;
    }

    public User getBuyer() {
        return buyer;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public OrderPayMeta getPay() {
        return pay;
    }

    public List<OrderProductCountMeta> getProducts() {
        return products;
    }

    public String getAmount() {
        return amount;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getDiscount() {
        return discount;
    }

    public int getIsShareDiscount() {
        return isShareDiscount;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public int getIsGroupStatus() {
        return isGroupStatus;
    }

    public int getIsAction() {
        return isAction;
    }

    /** The code of the action that returned this order; 0 for success. */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
