/*
 * Holds an item's delivery settings, all as strings. It is built either empty, for a reader to
 * fill, or from the delivery screen's values.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * An item's delivery settings: delivery to the home ("1" on) with its fee and area, and a
 * self-pickup address ("1" on).
 */
public class OrderDeliveryMeta {

    String toHome;
    /**
     * Holds the home-delivery fee, passed to the second constructor as postMon.
     */
    String minAmount;
    String area;
    String self;
    String address;

    public OrderDeliveryMeta() {
    }

    /** The settings as the delivery screen saves them: custom address, home delivery and its fee. */
    public OrderDeliveryMeta(String isCustom, String customDisplay, String needPost, String postMon, String area) {
        this.self = isCustom;
        this.address = customDisplay;
        this.toHome = needPost;
        this.minAmount = postMon;
        this.area = area;
    }

    public String getToHome() {
        return toHome;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getArea() {
        return area;
    }

    public String getSelf() {
        return self;
    }

    public String getAddress() {
        return address;
    }
}
