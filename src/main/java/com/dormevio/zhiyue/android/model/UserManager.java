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

    public boolean isUserAnonymous() {
        return user == null;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
