/*
 * Holds the four parts of a parsed link, all read-only. With no setter or constructor, they keep
 * their defaults, null and 0 for the type, unless code in this package sets them.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A link attached to a post, as the server parsed it: its page's title, address, picture and kind.
 */
public class ItemLink {

    String linkTitle;
    String linkUrl;
    String linkImg;
    int linkType;

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public int getLinkType() {
        return linkType;
    }
}
