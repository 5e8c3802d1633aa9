package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A listing as a list shows it: its id, title, price and whether it is pinned (pin above 0).
 */
public class ArticleBvo {

    String id;
    String title;
    String clipId;
    int pin;
    int price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClipId() {
        return clipId;
    }

    public int getPin() {
        return pin;
    }

    public int getPrice() {
        return price;
    }
}
