/*
 * A read-only page of an article's comments. Each list is null rather than empty when it was not
 * set, so callers must check it before iterating. total and likes read 0 when unset.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * A page of comments as the server sends it with an article: the comments, the hot ones, the grab
 * winners and their users, and the next page's key ("-1": none).
 */
public class CommentBvos {

    List<CommentBvo> items;
    List<CommentBvo> hot;
    /**
     * Winners and users are separate lists, and nothing in this class links a winner to its user.
     */
    List<GrabWinnerMeta> winners;
    List<UserInfo> users;
    String next;
    int total;
    int likes;
    String regionName;

    public List<CommentBvo> getItems() {
        return items;
    }

    public List<CommentBvo> getHot() {
        return hot;
    }

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public String getNext() {
        return next;
    }

    public int getTotal() {
        return total;
    }

    public int getLikes() {
        return likes;
    }

    public String getRegionName() {
        return regionName;
    }
}
