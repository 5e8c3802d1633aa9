package com.dormevio.zhiyue.android.model.meta.user;

/**
 * A member of the app, as the server sends it.
 */
public class User {

    String id;
    String name;
    String avatar;
    boolean vip;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }
}
