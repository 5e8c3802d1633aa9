/*
 * Holds a link's id, type, address and title. MixFeedItemBvo.getLinkUrl returns this url when an
 * item has a link.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A link that a banner or ad opens: a page address and its title.
 */
public class LinkBvo {

    String id;
    String type;
    String url;
    String title;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
