/*
 * Holds one receiver's numeric user id, name, avatar address and amount, read through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/**
 * A member who received from a red packet: who, their avatar, and how much (in cents).
 */
public class RedPacketReceiver {

    long userId;
    String userName;
    String avator;
    /**
     * An int in cents, so 150 shows as 1.50.
     */
    int amount;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvator() {
        return avator;
    }

    public int getAmount() {
        return amount;
    }
}
