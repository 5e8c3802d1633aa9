package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The app's counters; its packet info tells whether the grab entry is open.
 */
public class AppCounts {

    PacketInfo packetInfo;

    public PacketInfo getPacketInfo() {
        return packetInfo;
    }

    /** The red packet state: grab is "1" while a grab runs. */
    public static class PacketInfo {
        String grab;

        public String getGrab() {
            return grab;
        }
    }
}
