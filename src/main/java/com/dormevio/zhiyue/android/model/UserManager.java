package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Holds the signed-in user; no user means anonymous.
 */
public class UserManager {

    private User user;
    ZhiyueModel model;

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

    /** The signed-in member's shop token, from the server; runs off the UI thread. */
    public TokenMeta getTokenInShop() throws IOException {
        if (isUserAnonymous()) {
            throw new IOException("not signed in");
        }
        return model.fetch("shopTokens/" + URLEncoder.encode(user.getId(), "UTF-8"), TokenMeta.class);
    }
}
