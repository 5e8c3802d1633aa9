package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Holds the signed-in user; no user means anonymous. A change of user is marked until the main
 * screen has caught up.
 */
public class UserManager {

    private User user;
    private boolean userChanged;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        String oldId = this.user == null ? null : this.user.getId();
        String newId = user == null ? null : user.getId();
        userChanged |= oldId == null ? newId != null : !oldId.equals(newId);
        this.user = user;
    }

    public boolean isUserChanged() {
        return userChanged;
    }

    public void resetUserChanged() {
        userChanged = false;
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
