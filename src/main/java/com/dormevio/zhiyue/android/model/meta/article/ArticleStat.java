/*
 * Holds an article's agree count and comment count as plain mutable ints, each with a getter and a
 * setter.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * An article's counters.
 */
public class ArticleStat {

    /**
     * Both counters start at 0 until set.
     */
    int agrees;
    int commentCount;

    public int getAgrees() {
        return agrees;
    }

    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
