package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A comment as a feed shows it: its id, text and author.
 */
public class CommentBvo {

    String id;
    String text;
    UserInfo user;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public UserInfo getUser() {
        return user;
    }
}
