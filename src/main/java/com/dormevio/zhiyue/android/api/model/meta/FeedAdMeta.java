/*
 * Holds one feed ad as plain values: a numeric id, a template number, a title and an image
 * reference, exposed through getters only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * An ad among the feed items: its id, template (2 has a compact form), title and picture.
 */
public class FeedAdMeta {

    long adId;
    int template;
    String title;
    String image;

    public long getAdId() {
        return adId;
    }

    public int getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
