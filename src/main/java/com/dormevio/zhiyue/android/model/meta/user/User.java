package com.dormevio.zhiyue.android.model.meta.user;

/**
 * A member of the app, as the server sends it.
 */
public class User {

    String id;
    String name;
    String avatar;
    String phone;
    boolean anonymous;
    boolean vip;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /** A user the server made for a visitor who has not signed in. */
    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isVip() {
        return vip;
    }
}
