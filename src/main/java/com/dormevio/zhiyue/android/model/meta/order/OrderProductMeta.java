/*
 * Holds one product of a shop item as the server sends it, read-only. The int type decides the
 * kind of sale: getProductTypeGroup tests it for 2, getProductTypeRush for 1, and
 * getProductTypeGroupOrRush joins the two, so any other value means a plain sale.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A product of a shop item (the server's "orderProducts"): price, stock, sales, whether it is on
 * the shelf, pinned and still editable.
 */
public class OrderProductMeta {

    /** A start or end time that sets no limit. */
    public static final long TIME_VALID = 0;

    String id;
    String itemId;
    String name;
    String price;
    int stock;
    int sold;
    String[] images;
    long createTime;
    boolean online;
    /**
     * top is what isProductPin returns.
     */
    boolean top;
    boolean recommend;
    boolean editable;
    /**
     * Only 1 and 2 have meaning in this class; type 0, for example, makes all three type tests
     * false.
     */
    int type;
    java.util.List<String> clipIds;
    String desc;
    String regularPrice;
    /**
     * regularPrice and groupPrice are strings like price, but only price has a parsing helper
     * here.
     */
    String groupPrice;
    int groupMinAmount;
    int groupMaxAmount;
    int groupLimit;
    /**
     * The group start and close times are text, unlike endTime, which is a number of milliseconds.
     */
    String groupStartTime;
    String groupCloseTime;
    String groupNotice;
    String deliveryTime;
    String deliveryArea;
    int groupStatus;
    int groupUnpayAmount;
    /**
     * Read through getClientEndTime; the value 0, the same as TIME_VALID, sets no end.
     */
    long endTime;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public int getSold() {
        return sold;
    }

    public String[] getImages() {
        return images;
    }

    public boolean isOnline() {
        return online;
    }

    /** Recommended by the shop's owner. */
    public boolean isRecommend() {
        return recommend;
    }

    /** Pinned to the top of the shop. */
    public boolean isProductPin() {
        return top;
    }

    /** A product that has been ordered can no longer be edited or taken off the shelf. */
    public boolean isProductEditable() {
        return editable;
    }

    /** The product's kind (2: a group buy). */
    public int getType() {
        return type;
    }

    /** The shop clips the product is listed under. */
    public java.util.List<String> getClipIds() {
        return clipIds;
    }

    public String getDesc() {
        return desc;
    }

    /** The price before a rush or group price. */
    public String getRegularPrice() {
        return regularPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public int getGroupMinAmount() {
        return groupMinAmount;
    }

    public int getGroupMaxAmount() {
        return groupMaxAmount;
    }

    public int getGroupLimit() {
        return groupLimit;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public String getGroupCloseTime() {
        return groupCloseTime;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    /**
     * True only for type 2.
     */
    public boolean getProductTypeGroup() {
        return type == 2;
    }

    /**
     * True only for type 1.
     */
    public boolean getProductTypeRush() {
        return type == 1;
    }

    /** Group buy orders placed but not paid yet (they may free stock). */
    public int getGroupUnpayAmount() {
        return groupUnpayAmount;
    }

    /** When the sale ends (ms), 0 for never. */
    public long getClientEndTime() {
        return endTime;
    }

    /** A group buy or a rush sale, which sell at the group price. */
    public boolean getProductTypeGroupOrRush() {
        // For example, type 1 or 2 gives true, while type 0 or 3 gives false.
        return getProductTypeGroup() || getProductTypeRush();
    }

    public double getDoublePrice() {
        // Parses the price text with Double.valueOf, so "12.50" gives 12.5. A null price throws
        // NullPointerException and a non-numeric one such as "abc" throws NumberFormatException,
        // so callers must make sure a numeric price is set.
        return Double.valueOf(price);
    }
}
