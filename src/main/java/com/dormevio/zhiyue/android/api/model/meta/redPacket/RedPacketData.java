package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/**
 * One red packet hidden in an article.
 */
public class RedPacketData {

    String id;
    String title;
    String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
