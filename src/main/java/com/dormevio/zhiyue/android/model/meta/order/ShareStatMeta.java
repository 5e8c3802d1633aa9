/*
 * The count is an int, while the amount stays a string as received. Any sum or formatting of the
 * amount is left to the caller.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * How many friends the member's shares of an item brought in, and what they earned
 * (collection "shareStats").
 */
public class ShareStatMeta {

    int inviteCount;
    String inviteAmount;

    public int getInviteCount() {
        return inviteCount;
    }

    public String getInviteAmount() {
        return inviteAmount;
    }
}
