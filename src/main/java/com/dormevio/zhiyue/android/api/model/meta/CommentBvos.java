package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * A page of comments as the server sends it with an article: the comments, the next page's key
 * ("-1" at the end), the total, hot comments, grab winners and their users.
 */
public class CommentBvos {

    List<CommentBvo> items;
    String next;
    int total;
    List<GrabWinnerMeta> winners;
    int likes;
    List<UserInfo> users;
    List<CommentBvo> hot;
    String regionName;

    public List<CommentBvo> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public int getTotal() {
        return total;
    }

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public int getLikes() {
        return likes;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public List<CommentBvo> getHot() {
        return hot;
    }

    public String getRegionName() {
        return regionName;
    }
}
