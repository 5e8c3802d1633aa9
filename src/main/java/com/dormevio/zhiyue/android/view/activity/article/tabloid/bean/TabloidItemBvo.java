/*
 * Holds one tabloid item: its own id, the id of the article it points to, and a title, readable
 * only through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

/**
 * An item of a tabloid: the article it carries and its title.
 */
public class TabloidItemBvo {

    String id;
    String articleId;
    String title;

    public String getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }
}
