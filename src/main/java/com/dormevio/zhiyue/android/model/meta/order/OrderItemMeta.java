package com.dormevio.zhiyue.android.model.meta.order;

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
    }

    public String getTitle() {
        return title;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }
}
