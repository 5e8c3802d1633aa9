/*
 * Holds a headline page's id, title and image with two possible targets, an Article and a
 * MixFeedItemBvo. The getters return both as stored, so a reader checks which target is non-null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * One page of the headline banner: its picture and title, and the article or link it opens.
 */
public class HeadLine {

    String id;
    String title;
    String image;
    Article article;
    MixFeedItemBvo feed;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Article getArticle() {
        return article;
    }

    /** The feed item (a link) the headline opens instead of an article, or null. */
    public MixFeedItemBvo getFeed() {
        return feed;
    }
}
