/*
 * Built once from its items, cursor and inform, and never changed afterwards because there are no
 * setters. The list is stored as passed, without a copy.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.List;

/**
 * One page of topic posts, with the cursor of the next page ("-1" after the last) and the
 * server's inform value handed back with the next request.
 */
public class TopicListMainBean {

    List<MixFeedItemBvo> items;
    String next;
    String inform;

    public TopicListMainBean(List<MixFeedItemBvo> items, String next, String inform) {
        this.items = items;
        this.next = next;
        this.inform = inform;
    }

    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public String getInform() {
        return inform;
    }
}
