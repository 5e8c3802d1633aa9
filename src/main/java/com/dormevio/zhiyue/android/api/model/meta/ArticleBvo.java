package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The article a feed item (a topic post) carries: its id and title.
 */
public class ArticleBvo {

    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
