/*
 * Holds one shop item as the server sends it. Most fields are read-only; only the comment count
 * and the call count can change after loading.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.Map;

/**
 * A shop's order item (the shop page a customer orders from), as the server sends it
 * (collection "orderItems").
 */
public class OrderItemMeta {

    /**
     * id and itemId may both be filled. getItemId prefers itemId and falls back to id, so a record
     * carrying only id still yields an item id.
     */
    String id;
    String itemId;
    String title;
    String desc;
    String ownerTel;
    String ownerUserId;
    String ownerUserName;
    String ownerAddress;
    boolean canMessage;
    /**
     * params maps setting names to string values, and a missing key reads as null. Test a setting
     * with "1".equals(value) rather than assuming the key is present.
     */
    Map<String, String> params;
    /**
     * couponCount is text, not a number, so it must be parsed before any comparison with zero.
     */
    String couponCount;
    String ownerAvatar;
    boolean canPay;
    boolean canCash;
    int commentCount;
    int times;
    String clipId;
    long createTime;
    long updateTime;

    /** The item's id; older records carry it as "itemId". */
    public String getItemId() {
        // For example, itemId null with id "42" gives "42", itemId "7" with id "42" gives "7", and
        // both null gives null.
        return itemId != null ? itemId : id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    /** The owner's name, as the shop shows it. */
    public String getOwnerUser() {
        return ownerUserName;
    }

    /**
     * Returns the same field as getOwnerUser, so the two always agree.
     */
    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public boolean canMessage() {
        return canMessage;
    }

    /** The item's settings, e.g. "member" "1" for a shop with members. */
    public Map<String, String> getParams() {
        return params;
    }

    /** How many coupons the shop offers. */
    public String getCouponCount() {
        return couponCount;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    /** Whether the shop takes online payment. */
    public boolean canPay() {
        return canPay;
    }

    /** Whether the shop takes cash on delivery. */
    public boolean canCash() {
        return canCash;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /** How many times the shop was called through the app. */
    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getClipId() {
        return clipId;
    }
}
