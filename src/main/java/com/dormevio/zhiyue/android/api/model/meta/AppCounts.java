/*
 * Read-only counters with no setters. The ints read 0 and packetInfo reads null when no value was
 * set, so check packetInfo before reading grab.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The app's counters: new orders, and the packet info that tells whether the grab entry is open.
 */
public class AppCounts {

    PacketInfo packetInfo;
    int order;
    int contribNewCount;

    /** The shop's new orders. */
    public int getOrder() {
        return order;
    }

    /** The new contributions since the member last looked. */
    public int getContribNewCount() {
        return contribNewCount;
    }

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
