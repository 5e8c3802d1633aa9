/*
 * Holds a result code and the list of RedPacketData for an article, read through getters; the list
 * is null if it was never assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.util.List;

/**
 * The red packets of an article: result 0 is success.
 */
public class RedPacketActionMessage {

    int result;
    List<RedPacketData> data;

    public int getResult() {
        return result;
    }

    public List<RedPacketData> getData() {
        return data;
    }
}
