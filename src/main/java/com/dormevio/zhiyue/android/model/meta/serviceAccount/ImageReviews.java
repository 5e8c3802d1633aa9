/*
 * Mutable pair of image and sort_order, both strings. Because sort_order is kept as text, ordering
 * by it as a number needs parsing by the caller.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * A photo of a review, with its place among the review's photos.
 */
public class ImageReviews {

    String image;
    String sort_order;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }
}
