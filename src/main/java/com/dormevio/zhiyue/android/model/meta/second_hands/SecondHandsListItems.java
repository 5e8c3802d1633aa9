/*
 * Stores the three values as passed. next is a public field as well as exposed by getNext, so
 * unlike articles and params it can be changed after construction.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;

/**
 * A page of second-hand listings: the listings, the next page's offset (-1 after the last) and
 * the query the page answers.
 */
public class SecondHandsListItems {

    List<ArticleBvo> articles;
    /**
     * Public, so any caller may overwrite the offset directly; getNext then returns the new value.
     */
    public int next;
    String params;

    public SecondHandsListItems(List<ArticleBvo> articles, int next, String params) {
        this.articles = articles;
        this.next = next;
        this.params = params;
    }

    public List<ArticleBvo> getArticles() {
        return articles;
    }

    public int getNext() {
        return next;
    }

    public String getParams() {
        return params;
    }
}
