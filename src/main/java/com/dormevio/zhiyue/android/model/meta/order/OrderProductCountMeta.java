/*
 * Holds one product line of an order: id, name, images, the count bought and the price as text.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A product in an order, with how many were bought and at what price.
 */
public class OrderProductCountMeta {

    String id;
    String name;
    String[] images;
    int count;
    String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String[] getImages() {
        return images;
    }

    public int getCount() {
        return count;
    }

    /** How many were bought, under the name the order rows read. */
    public int getNum() {
        // Reads the same field as getCount, so the two never differ.
        return count;
    }

    public String getPrice() {
        return price;
    }
}
