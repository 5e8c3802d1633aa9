/*
 * Collects what an order item shows into one value that the constructor fills all at once, with no
 * setters afterwards. The phone list and the item object are stored as given, not copied, so
 * changes made to them elsewhere show through.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/**
 * What the order presenter shows of an order item: its times, clip and tag, and its shop (name,
 * owner, phones, picture, like); meta is the loaded item, which keeps the call count.
 */
public class OrderShopInfo {

    String orderId;
    String clip;
    String tag;
    long createTime;
    long updateTime;
    String shopName;
    String ownerName;
    String ownerPhone;
    String ownerAvatar;
    String address;
    String desc;
    String ownerUserId;
    String imageId;
    boolean liked;
    List<String> phones;
    /**
     * lat and lng are strings with no getter here, like ownerName, address, desc, ownerUserId,
     * imageId and the two bill fields, so only code in this package reads them.
     */
    String lat;
    String lng;
    String userBill;
    String userBillType;
    /**
     * Shares the item object rather than copying it, so a setTimes or setCommentCount call on it
     * is seen through getMeta too.
     */
    OrderItemMeta meta;

    /**
     * Takes all twenty values by position, many of them Strings side by side. Swapping two, such
     * as ownerName and ownerPhone, still compiles but puts data in the wrong field, so keep every
     * call in the same order as this list.
     */
    public OrderShopInfo(String orderId, String clip, String tag, long createTime, long updateTime, String shopName,
            String ownerName, String ownerPhone, String ownerAvatar, String address, String desc, String ownerUserId,
            String imageId, boolean liked, List<String> phones, String lat, String lng, String userBill,
            String userBillType, OrderItemMeta meta) {
        this.orderId = orderId;
        this.clip = clip;
        this.tag = tag;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.shopName = shopName;
        this.ownerName = ownerName;
        this.ownerPhone = ownerPhone;
        this.ownerAvatar = ownerAvatar;
        this.address = address;
        this.desc = desc;
        this.ownerUserId = ownerUserId;
        this.imageId = imageId;
        this.liked = liked;
        this.phones = phones;
        this.lat = lat;
        this.lng = lng;
        this.userBill = userBill;
        this.userBillType = userBillType;
        this.meta = meta;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getClip() {
        return clip;
    }

    public String getTag() {
        return tag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public boolean isLiked() {
        return liked;
    }

    public List<String> getPhones() {
        return phones;
    }

    public OrderItemMeta getMeta() {
        return meta;
    }
}
