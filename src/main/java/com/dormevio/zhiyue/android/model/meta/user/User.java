package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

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
    int shop;
    PortalRegion region;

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

    /** The member's shop; 0 when they have none. */
    public int getShop() {
        return shop;
    }

    /** The region the member picked, or null. */
    public PortalRegion getRegion() {
        return region;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    /** Whether a phone number is bound to the account. */
    public boolean isBinded() {
        return phone != null && !phone.isEmpty();
    }
}
