package com.dormevio.zhiyue.android.model.meta.user;

/**
 * A member of the app, as the server sends it.
 */
public class User {

    String id;
    String name;
    String avatar;
    String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The bound phone number; empty when none is bound. */
    public String getPhone() {
        return phone;
    }
}
