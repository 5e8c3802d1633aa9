/*
 * Holds a comment's fields; only text can be changed after filling, through setText.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A comment as a feed shows it: its id, text and author.
 */
public class CommentBvo {

    String id;
    String text;
    /**
     * Kept as a string, so it is not parsed or ordered as a number here.
     */
    String floor;
    UserInfo user;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The floor (row number) of the comment in a grab event's list. */
    public String getFloor() {
        return floor;
    }

    public UserInfo getUser() {
        return user;
    }
}
