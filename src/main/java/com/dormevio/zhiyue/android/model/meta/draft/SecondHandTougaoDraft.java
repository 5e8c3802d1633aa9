/*
 * Extends the post draft with second-hand trade data. The trade type is fixed at construction,
 * while the price and its negotiable flag change only together, through setPrice, and stay 0 and
 * false until then.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A second-hand post being written: its trade type is 0 to sell, 1 for a wanted item, -1 not
 * chosen yet.
 */
public class SecondHandTougaoDraft extends TougaoDraft {

    int tradeType;
    float price;
    boolean negotiable;

    public SecondHandTougaoDraft(long createTime, String content, int imageCount, String clipId, int tradeType, String draftType) {
        // Passes null for the image paths, unlike the no-argument post draft, so getImages on this
        // draft returns null rather than an empty list.
        super(createTime, content, imageCount, clipId, draftType, null);
        this.tradeType = tradeType;
    }

    public int getTradeType() {
        return tradeType;
    }

    public float getPrice() {
        return price;
    }

    public boolean isNegotiable() {
        return negotiable;
    }

    /** The price asked (0 with negotiable false: free) or, for a wanted item, offered. */
    public void setPrice(float price, boolean negotiable) {
        this.price = price;
        this.negotiable = negotiable;
    }
}
