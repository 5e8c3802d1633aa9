/*
 * Holds one comment converted from the server record, with the author kept as a UserInfo. Likes
 * and liked have setters so a like can be shown at once. The author's id and name are read through
 * user rather than stored twice.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

/**
 * A comment on an article: its author, text or voice (type 1), images, the comment it answers
 * (parentCommentId, quote) and its likes (liked 1 = the user liked it).
 */
public class ArticleComment {

    String id;
    String articleId;
    String parentCommentId;
    String text;
    int type;
    int second;
    String[] images;
    long createTime;
    /**
     * likes is the count shown; liked is the user's own flag, held as an int.
     */
    int likes;
    int liked;
    UserInfo user;
    UserInfo quote;
    String userImageId;

    public String getId() {
        return id;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getSecond() {
        return second;
    }

    public String[] getImages() {
        return images;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public UserInfo getQuote() {
        return quote;
    }

    /** The author's id. */
    public String getCreater() {
        // Both this and getUserName read through user and yield null when no author record is
        // attached, rather than throwing.
        return user == null ? null : user.getUserId();
    }

    public String getUserName() {
        return user == null ? null : user.getName();
    }

    /**
     * Kept apart from user; nothing here derives it from the author record.
     */
    public String getUserImageId() {
        return userImageId;
    }
}
