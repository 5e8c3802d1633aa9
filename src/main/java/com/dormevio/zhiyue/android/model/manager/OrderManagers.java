/*
 * Holds one CouponClipManager per OrderManagers instance: a map from order item id to the shop
 * record, which the screens fill and read.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import java.util.HashMap;
import java.util.Map;

/**
 * The caches of shop and order data the screens share.
 */
public class OrderManagers {

    /** The shops behind coupons, by the coupon's order item id. */
    public static class CouponClipManager {
        private final Map<String, OrderItemMeta> shops = new HashMap<>();

        /**
         * Both methods synchronize on this manager, so an add and a read never interleave. A
         * second add for the same id replaces the first, and an unknown id reads null.
         */
        public synchronized void addShopInfo(String itemId, OrderItemMeta item) {
            shops.put(itemId, item);
        }

        public synchronized OrderItemMeta getShopInfo(String itemId) {
            return shops.get(itemId);
        }
    }

    private final CouponClipManager couponClipManager = new CouponClipManager();

    public CouponClipManager getCouponClipManager() {
        return couponClipManager;
    }
}
