package com.dormevio.zhiyue.android.model.meta.order;

import java.util.Map;

/**
 * A shop item (a shop's entry in a clip), as the server sends it, with its owner.
 */
public class OrderItemMeta {

    String id;
    String itemId;
    String title;
    String desc;
    String ownerAddress;
    boolean canMessage;
    Map<String, String> params;
    String couponCount;
    String ownerTel;
    String ownerUserId;
    String ownerUserName;

    /** The item's id; records without "itemId" carry it as "id". */
    public String getItemId() {
        return itemId != null ? itemId : id;
/**
 * A shop item (a shop's entry in a clip), as the server sends it, with its owner.
 */
public class OrderItemMeta {

    String itemId;
    String title;
    String ownerTel;
    String ownerUserId;
    String ownerUserName;

    public String getItemId() {
        return itemId;
=======

    /** The item's id; older records carry it as "itemId". */
    public String getItemId() {
        return itemId != null ? itemId : id;
>>>>>>> .merge_file_dn5PXX
    }

    public String getTitle() {
        return title;
    }

=======
    public String getDesc() {
        return desc;
    }

>>>>>>> .merge_file_dn5PXX
    public String getOwnerTel() {
        return ownerTel;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getOwnerUserName() {
    /** The owner's name, as the shop shows it. */
    public String getOwnerUser() {
        return ownerUserName;
    }

    public String getDesc() {
        return desc;
    }

    /** The owner's name, as the shop shows it. */
    public String getOwnerUser() {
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
}
