package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

/**
 * A tabloid (digest) item of a feed.
 */
public class TabloidFeedBvo {

    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
