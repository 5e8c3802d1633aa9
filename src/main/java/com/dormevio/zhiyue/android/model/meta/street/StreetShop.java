/*
 * Read-only shop record. clipId links the shop to its clip but has no getter, so only id, name and
 * address are readable.
 */
package com.dormevio.zhiyue.android.model.meta.street;

/**
 * A shop listed on a street (or group) clip.
 */
public class StreetShop {

    String id;
    String clipId;
    String name;
    String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
