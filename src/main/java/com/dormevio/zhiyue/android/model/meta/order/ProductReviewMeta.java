/*
 * Carries a review's id, its product and its text, read through getters only. Nothing in this type
 * sets the fields, so they hold whatever the data filled in.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A buyer's review of a product of an order.
 */
public class ProductReviewMeta {

    String id;
    String orderId;
    String productId;
    String content;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getContent() {
        return content;
    }
}
