/*
 * Holds an article in the server's JSON shape, with nested content, counters, addresses, topic and
 * extras. Most fields are read-only. Only the agreed flag and the ding clip have setters, so a
 * screen can update them after a like or a pin.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.util.List;
import java.util.Map;

/**
 * An article with the switches its screen reads: link, share, comment and like (1 = on) and its
 * action.
 */
public class Article {

    String id;
    String title;
    String clipId;
    int href;
    int share;
    int cmtAble;
    int likeAble;
    int action;
    String itemId;
    String creater;
    ArticleContent content;
    /**
     * Counters are held in ArticleStat, which has its own setters for agrees and comment count.
     */
    ArticleStat stat;
    List<AgreeUser> agreeUsers;
    boolean agreed;
    int shareExtScore;
    ArticleUrls urls;
    Map<String, User> users;
    String dingClip;
    SubjectInfo subject;
    ArticleMeta meta;
    com.dormevio.zhiyue.android.api.model.meta.UserInfo creator;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClipId() {
        return clipId;
    }

    public int getHref() {
        return href;
    }

    public int getShare() {
        return share;
    }

    public int getCmtAble() {
        return cmtAble;
    }

    public int getLikeAble() {
        return likeAble;
    }

    public int getAction() {
        return action;
    }

    public String getItemId() {
        return itemId;
    }

    /** The id of the member who posted it. */
    public String getCreater() {
        return creater;
    }

    public ArticleContent getContent() {
        return content;
    }

    public ArticleStat getStat() {
        return stat;
    }

    public List<AgreeUser> getAgreeUsers() {
        return agreeUsers;
    }

    public boolean isAgreed() {
        return agreed;
    }

    /**
     * Changes only the flag; the agree count in stat has to be updated separately.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    /** 1 when the article is shared through its own share page (getUrls()). */
    public int getShareExtScore() {
        return shareExtScore;
    }

    public ArticleUrls getUrls() {
        return urls;
    }

    /** The members the article's page names, by id. */
    public Map<String, User> getUsers() {
        return users;
    }

    /** The clip the article was pinned ("dinged") to, "" when none. */
    public String getDingClip() {
        return dingClip;
    }

    /**
     * Replaces the ding clip on this copy only; nothing is sent.
     */
    public void setDingClip(String dingClip) {
        this.dingClip = dingClip;
    }

    public SubjectInfo getSubject() {
        return subject;
    }

    /** The article's extras (an event's sign-up page), or null. */
    public ArticleMeta getMeta() {
        return meta;
    }

    /** The author as the header shows them; creater is the author's id. */
    public com.dormevio.zhiyue.android.api.model.meta.UserInfo getCreator() {
        return creator;
    }

    /** The text a share carries: the title, and the article's share address when it has one. */
    public String getWeiboShareText() {
        // Falls back to the bare title when urls or its share address is null. Otherwise the title
        // and address are joined by one space: title "Fair" and address "u" give "Fair u". A null
        // title gives "null u" by Java string joining, or null on the fallback.
        return urls != null && urls.getShareUrl() != null ? title + " " + urls.getShareUrl() : title;
    }
}
