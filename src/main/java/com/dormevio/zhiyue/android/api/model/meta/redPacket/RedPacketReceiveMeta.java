/*
 * Models a paged receiver list: a code and message at the top, then Data with the next marker, the
 * receivers and an Info that wraps the packet's RedPacketData. Reaching the packet takes
 * getData().getInfo().getRedPacket(), and any step is null if it was not filled.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.util.List;

/**
 * A page of a red packet's receivers with the packet's figures; code 0 when it was loaded,
 * otherwise message tells why not.
 */
public class RedPacketReceiveMeta {

    int code;
    String message;
    Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** The receivers of the page, where the next starts ("-1": none), and the packet. */
    public static class Data {
        String next;
        List<RedPacketReceiver> items;
        Info info;

        public String getNext() {
            return next;
        }

        public List<RedPacketReceiver> getItems() {
            return items;
        }

        public Info getInfo() {
            return info;
        }
    }

    /**
     * Only wraps the packet, so its figures sit beside the page inside data.
     */
    public static class Info {
        RedPacketData redPacket;

        public RedPacketData getRedPacket() {
            return redPacket;
        }
    }
}
