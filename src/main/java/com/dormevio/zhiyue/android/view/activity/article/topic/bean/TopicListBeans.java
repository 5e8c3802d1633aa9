/*
 * Stores the page's list and cursor exactly as passed, without copying the list, and has no
 * setters, so both stay as built.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.util.List;

/**
 * A page of topics, with the cursor of the next page ("-1" after the last).
 */
public class TopicListBeans {

    List<TopicListBean> items;
    String next;

    public TopicListBeans(List<TopicListBean> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<TopicListBean> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }
}
