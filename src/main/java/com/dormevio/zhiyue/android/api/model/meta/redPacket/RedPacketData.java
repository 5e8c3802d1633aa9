/*
 * Holds one red packet's ids, title and figures. amount is kept as text, while receiverNumber,
 * balance and totalAmount are ints.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/**
 * One red packet hidden in an article.
 */
public class RedPacketData {

    /**
     * No getter reads id; getRedPacketId returns redPacketId instead.
     */
    String id;
    String title;
    String amount;
    String redPacketId;
    int receiverNumber;
    int balance;
    int totalAmount;

    public String getRedPacketId() {
        return redPacketId;
    }

    /** How many members received from the packet. */
    public int getReceiverNumber() {
        return receiverNumber;
    }

    /** What is left, in cents. */
    public int getBalance() {
        // With totalAmount 1000 and balance 350, 650 cents have been handed out.
        return balance;
    }

    /** The packet's total, in cents. */
    public int getTotalAmount() {
        return totalAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
