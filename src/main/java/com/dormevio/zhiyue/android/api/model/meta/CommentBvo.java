package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A comment as a feed shows it: its id, text and author.
 */
public class CommentBvo {

    String id;
    String text;
    UserInfo user;
    String floor;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFloor() {
        return floor;
    }

    public UserInfo getUser() {
        return user;
    }
}
