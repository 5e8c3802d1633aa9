/*
 * Read-only review record. Only its id and content have getters, so the provider and product ids
 * stay inside the object.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * A member's review of a provider's service.
 */
public class ReviewMeta {

    String review_id;
    String provider_id;
    String product_id;
    String content;

    public String getReview_id() {
        return review_id;
    }

    public String getContent() {
        return content;
    }
}
