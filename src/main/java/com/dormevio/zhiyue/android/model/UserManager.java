package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Holds the signed-in user; no user means anonymous.
 */
public class UserManager {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** No user, or the server's anonymous visitor. */
    public boolean isUserAnonymous() {
        return user == null || user.isAnonymous();
    }

    /** A signed-in member, not the anonymous visitor. */
    public boolean isLoggedIn() {
        return !isUserAnonymous();
    }
}
