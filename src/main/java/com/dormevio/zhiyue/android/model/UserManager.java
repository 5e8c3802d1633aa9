/*
 * Holds the current User in memory and a change flag; setUser raises the flag whenever the user's
 * id changes, and only resetUserChanged lowers it. ZhiyueModel sets the model field right after
 * constructing it, and getTokenInShop needs that field for its request.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Holds the signed-in user; no user means anonymous. A change of user is marked until the main
 * screen has caught up.
 */
public class UserManager {

    private User user;
    ZhiyueModel model;
    private boolean userChanged;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        String oldId = this.user == null ? null : this.user.getId();
        String newId = user == null ? null : user.getId();
        // Compares ids, not objects: a fresh copy of the same user leaves the flag as it was,
        // while null to a user, a user to null, or one id to another sets it. |= keeps an earlier
        // change marked until resetUserChanged.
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

    /** The signed-in member's shop token, from the server; runs off the UI thread. */
    public TokenMeta getTokenInShop() throws IOException {
        // A visitor fails here before any request is made.
        if (isUserAnonymous()) {
            throw new IOException("not signed in");
        }
        return model.fetch("shopTokens/" + URLEncoder.encode(user.getId(), "UTF-8"), TokenMeta.class);
    }
}
