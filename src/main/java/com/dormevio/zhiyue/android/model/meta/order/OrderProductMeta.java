package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A product of a shop item (the server's "orderProducts"): price, stock, sales, whether it is on
 * the shelf, pinned and still editable.
 */
public class OrderProductMeta {

    String id;
    String itemId;
    String name;
    String price;
    int stock;
    int sold;
    String[] images;
    long createTime;
    boolean online;
    boolean top;
    boolean editable;
    int type;
    java.util.List<String> clipIds;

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
}
