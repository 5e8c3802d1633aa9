/*
 * Holds the single address that Article.getWeiboShareText appends to the title.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * Extra addresses of an article: the page its share points to.
 */
public class ArticleUrls {

    String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
