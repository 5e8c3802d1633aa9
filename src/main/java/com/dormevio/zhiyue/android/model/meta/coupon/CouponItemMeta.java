package com.dormevio.zhiyue.android.model.meta.coupon;

import com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta;

/**
 * A shop's coupon as the server sends it; a coupon a member took (collection "userCoupons")
 * has the same fields plus its holder, its status and its QR code.
 */
public class CouponItemMeta {

    /** The member who holds a taken coupon. */
    public static class Holder {
        String userId;
        String name;
        String avatar;

        public Holder() {
        }

        public Holder(String userId, String name, String avatar) {
            this.userId = userId;
            this.name = name;
            this.avatar = avatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    String id;
    String couponId;
    String clipId;
    String itemId;
    String shopId;
    String ownerId;
    String title;
    String desc;
    String tel;
    int result;
    int total;
    int left;
    int limit;
    long clientStartTime;
    long clientEndTime;
    boolean enableLbs;
    String qr;
    int notify;
    int status;
    Holder user;
    ShopInfoMeta shop;

    public String getId() {
        return id;
    }

    /** The shop's coupon a taken coupon was taken from. */
    public String getCouponId() {
        return couponId;
    }

    public String getClipId() {
        return clipId;
    }

    /** The shop's order item the coupon belongs to. */
    public String getItemId() {
        return itemId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTel() {
        return tel;
    }

    /** The server's result code; 0 is success. */
    public int getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLeft() {
        return left;
    }

    /** How many copies one member may take; 0 for no limit. */
    public int getLimit() {
        return limit;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public long getClientStartTime() {
        return clientStartTime;
    }

    public void setClientStartTime(long clientStartTime) {
        this.clientStartTime = clientStartTime;
    }

    public long getClientEndTime() {
        return clientEndTime;
    }

    public void setClientEndTime(long clientEndTime) {
        this.clientEndTime = clientEndTime;
    }

    public boolean isEnableLbs() {
        return enableLbs;
    }

    public String getQr() {
        return qr;
    }

    public boolean canNotify() {
        return notify == 1;
    }

    /** A taken coupon's status: 0 unused, 1 used, 2 expired. */
    public int getStatus() {
        return status;
    }

    public Holder getUser() {
        return user;
    }

    public ShopInfoMeta getShop() {
        return shop;
    }

    public void setShop(ShopInfoMeta shop) {
        this.shop = shop;
    }
}
