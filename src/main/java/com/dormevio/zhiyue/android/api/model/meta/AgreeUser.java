/*
 * Holds an id, a name and an avatar, but only the user id can be read from outside this package.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A member who liked an article, as the article's agree list shows it.
 */
public class AgreeUser {

    String userId;
    String name;
    String avatar;

    public String getUserId() {
        return userId;
    }
}
