/*
 * Holds one address, the enrollment page, readable only through its getter.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * What an article page offers besides its text: the sign-up page of an event article.
 */
public class ArticleMeta {

    String enrollUrl;

    public String getEnrollUrl() {
        return enrollUrl;
    }
}
