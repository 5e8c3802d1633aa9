/*
 * Wraps the review list as given. getItems returns that same list, including null, so callers
 * check it before iterating.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/**
 * The reviews of an order's products.
 */
public class ProductReviewMetas {

    List<ProductReviewMeta> items;

    public ProductReviewMetas(List<ProductReviewMeta> items) {
        this.items = items;
    }

    public List<ProductReviewMeta> getItems() {
        return items;
    }
}
