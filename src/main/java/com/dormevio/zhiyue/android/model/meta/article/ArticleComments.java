/*
 * Collects a comment page for the article screens: regular and hot comments, grab winners, users,
 * the next-page marker and totals. Most fields can only be set here; items and hot are the only
 * ones with getters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * A page of an article's comments as the screens keep it.
 */
public class ArticleComments {

    List<ArticleComment> items;
    List<ArticleComment> hot;
    List<GrabWinnerMeta> winners;
    List<UserInfo> users;
    /**
     * Marker for the following page, kept as given.
     */
    String next;
    int total;
    int likes;
    String regionName;

    public List<ArticleComment> getItems() {
        return items;
    }

    public void setItems(List<ArticleComment> items) {
        this.items = items;
    }

    public List<ArticleComment> getHot() {
        return hot;
    }

    public void setHot(List<ArticleComment> hot) {
        this.hot = hot;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    /** The users of a grab event's comments, with the region they are in. */
    public void setGrabUsers(List<UserInfo> users, String regionName) {
        // Sets both fields together, while setUsers alone leaves any earlier region name in place.
        this.users = users;
        this.regionName = regionName;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
