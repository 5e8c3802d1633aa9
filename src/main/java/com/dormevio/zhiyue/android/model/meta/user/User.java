/*
 * Read-only member record filled from data, except region, which setRegion can replace. Flags come
 * in two forms: booleans such as anonymous and vip, and int codes such as shop, coupon and
 * blockComment that are compared against the constants here or against 1.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

/**
 * A member of the app, as the server sends it.
 */
public class User {

    /** getShop when the member has a shop; getCoupon when they have verified a coupon. */
    public static final int USER_HAVE_CREATED_SHOP = 1;
    /**
     * Both constants equal 1, so the number itself does not say which field it applies to. Compare
     * each with its own getter.
     */
    public static final int USER_HAVE_VERIFY_COUPON = 1;

    String id;
    String name;
    String avatar;
    String phone;
    boolean anonymous;
    boolean vip;
    int shop;
    int level;
    /**
     * An int flag compared with USER_HAVE_VERIFY_COUPON, and 0 when unset.
     */
    int coupon;
    PortalRegion region;
    String roleTitle;
    String addr;
    String gender;
    boolean talent;
    boolean breakNewsTalent;
    boolean shareTalent;
    /**
     * An int rather than a boolean, so test it with == 1. It is 0 when unset.
     */
    int blockComment;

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

    public int getCoupon() {
        return coupon;
    }

    /** The region the member picked, or null. */
    public PortalRegion getRegion() {
        return region;
    }

    /**
     * Passing null clears the choice, so getRegion then returns null.
     */
    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    /** Whether a phone number is bound to the account. */
    public boolean isBinded() {
        // For example, null and "" give false, while a single space gives true, since the value is
        // not trimmed.
        return phone != null && !phone.isEmpty();
    }

    public int getLevel() {
        return level;
    }

    /** The member's title (e.g. a board manager's), blank for a plain member. */
    public String getRoleTitle() {
        return roleTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Declared among the methods but a plain field like the others, false unless set.
     */
    boolean codeBlackList;

    /** Whether the member is on the blacklist, whose page shows nothing. */
    public boolean getCodeBlackList() {
        return codeBlackList;
    }

    public String getAddr() {
        return addr;
    }

    public String getGender() {
        return gender;
    }

    public boolean isTalent() {
        return talent;
    }

    public boolean isBreakNewsTalent() {
        return breakNewsTalent;
    }

    /** 1 when the member may not comment. */
    public int getBlockComment() {
        return blockComment;
    }

    public boolean isShareTalent() {
        return shareTalent;
    }
}
