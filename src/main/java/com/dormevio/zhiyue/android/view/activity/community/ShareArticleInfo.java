/*
 * A value holder for an article share that keeps the title, the article, item and target ids, the
 * link and the image list given to the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import java.util.List;

/**
 * What a share of an article carries: its title, ids, link and pictures.
 */
public class ShareArticleInfo {

    final String title;
    final String articleId;
    final String itemId;
    final String targetId;
    final String url;
    /**
     * A raw List, so the element type is not checked; the caller's list is stored as given, not
     * copied.
     */
    final List images;

    public ShareArticleInfo(String summary, String title, String articleId, String itemId, String targetId, int type,
            String url, List images, String extra, int shareOption) {
        this.title = title;
        this.articleId = articleId;
        this.itemId = itemId;
        this.targetId = targetId;
        this.url = url;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUrl() {
        return url;
    }
}
