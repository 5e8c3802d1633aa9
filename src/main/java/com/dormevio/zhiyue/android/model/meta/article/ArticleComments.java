package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * A page of an article's comments as the screens keep it (from the server's CommentBvos).
 */
public class ArticleComments {

    String next;
    int total;
    List<GrabWinnerMeta> winners;
    int likes;
    List<ArticleComment> items;
    List<UserInfo> users;
    List<ArticleComment> hot;
    String regionName;

    public void setNext(String next) {
        this.next = next;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<ArticleComment> getItems() {
        return items;
    }

    public void setItems(List<ArticleComment> items) {
        this.items = items;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    /** The grab's users, with the region they grabbed in. */
    public void setGrabUsers(List<UserInfo> users, String regionName) {
        this.users = users;
        this.regionName = regionName;
    }

    public List<ArticleComment> getHot() {
        return hot;
    }

    public void setHot(List<ArticleComment> hot) {
        this.hot = hot;
    }
}
