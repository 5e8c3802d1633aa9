/*
 * A read-only pair; ArticleContent.getImageUrls collects the url of each, in article order.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * One image of an article: its id (the hint the page's image links carry) and its address.
 */
public class ImageInfo {

    String imageId;
    String url;

    public String getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }
}
