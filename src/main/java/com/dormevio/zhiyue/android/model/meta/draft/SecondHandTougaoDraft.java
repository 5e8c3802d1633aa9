package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A second-hand post being written: its trade type is 0 to sell, 1 for a wanted item, -1 not
 * chosen yet.
 */
public class SecondHandTougaoDraft extends TougaoDraft {

    int tradeType;

    public SecondHandTougaoDraft(long createTime, String content, int imageCount, String clipId, int tradeType, String draftType) {
        super(createTime, content, imageCount, clipId, draftType, null);
        this.tradeType = tradeType;
    }
}
