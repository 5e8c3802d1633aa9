/*
 * The constructor sets the provider, the product and the text. images stays null until setImages
 * is called, so a review without photos holds a null list rather than an empty one.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

/**
 * A review to post on a service the member ordered, with its photos.
 */
public class PostReviewMeta {

    String provider_id;
    String product_id;
    String content;
    List<ImageReviews> images;

    public PostReviewMeta(String provider_id, String product_id, String content) {
        this.provider_id = provider_id;
        this.product_id = product_id;
        this.content = content;
    }

    public List<ImageReviews> getImages() {
        return images;
    }

    public void setImages(List<ImageReviews> images) {
        this.images = images;
    }
}
