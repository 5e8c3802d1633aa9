/*
 * Pairs an order line's product count with its review, both final and set once by the constructor.
 * The getters hand back those same two objects, so a pair never changes after it is built.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A product of an order with its review, if it has one.
 */
public class ProductExtMeta {

    final OrderProductCountMeta orderProductCountMeta;
    /**
     * Stored exactly as passed, so it is null whenever the caller passes null.
     */
    final ProductReviewMeta productReviewMeta;

    public ProductExtMeta(OrderProductCountMeta orderProductCountMeta, ProductReviewMeta productReviewMeta) {
        this.orderProductCountMeta = orderProductCountMeta;
        this.productReviewMeta = productReviewMeta;
    }

    public OrderProductCountMeta getOrderProductCountMeta() {
        return orderProductCountMeta;
    }

    public ProductReviewMeta getProductReviewMeta() {
        return productReviewMeta;
    }
}
