/*
 * Built whole through its constructor, which stores every argument as given, including the params
 * map by reference. Only id, name and tel are read back through getters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.Map;

/**
 * The shop behind an order item, as a coupon keeps it.
 */
public class ShopInfoMeta {

    String id;
    String name;
    String tel;
    String ownerUserId;
    String ownerUserName;
    /**
     * The same map object the caller passed in, so later changes to that map show up here.
     */
    Map<String, String> params;

    public ShopInfoMeta(String id, String name, String tel, String ownerUserId, String ownerUserName,
            Map<String, String> params) {
        this.id = id;
        this.name = name;
        this.tel = tel;
        this.ownerUserId = ownerUserId;
        this.ownerUserName = ownerUserName;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
