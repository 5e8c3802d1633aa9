package com.dormevio.zhiyue.android.model;

/**
 * Remembers where the article being read was opened from, for the reading statistics.
 */
public class DataStatistic {

    private String currentArticle;

    public void setCurrentArticle(String currentArticle) {
        this.currentArticle = currentArticle;
    }

    public String getCurrentArticle() {
        return currentArticle;
    }
}
