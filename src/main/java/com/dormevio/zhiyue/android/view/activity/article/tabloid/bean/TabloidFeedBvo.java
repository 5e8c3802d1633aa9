/*
 * Holds one tabloid feed entry with getters only and no setters, so the code here never changes it
 * once it is filled.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

/**
 * A tabloid (digest) item of a feed.
 */
public class TabloidFeedBvo {

    String id;
    String title;
    String tabloidId;
    String icon;
    int count;
    java.util.List<String> avatars;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTabloidId() {
        return tabloidId;
    }

    public String getIcon() {
        return icon;
    }

    /** How many people have joined, and some of their avatars. */
    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show in this object; it is null if
     * never filled.
     */
    public java.util.List<String> getAvatars() {
        return avatars;
    }
}
