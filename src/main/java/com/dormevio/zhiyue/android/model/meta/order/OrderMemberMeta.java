/*
 * Holds one shop member's record: its id, the member's user id, name, avatar and join time.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A member of a shop's member group (collection "shopMembers").
 */
public class OrderMemberMeta {

    String id;
    /**
     * groupId has no getter, so only code in this package reads it.
     */
    String groupId;
    String userId;
    String name;
    String avatar;
    long time;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** When the member joined, in milliseconds. */
    public long getTime() {
        return time;
    }
}
