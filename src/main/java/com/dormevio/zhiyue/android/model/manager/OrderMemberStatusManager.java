/*
 * Holds a member's joined flag in a Status object that is set once at construction and never
 * changed.
 */
package com.dormevio.zhiyue.android.model.manager;

/**
 * Whether the member belongs to a shop's member group.
 */
public class OrderMemberStatusManager {

    public static class Status {
        final boolean joined;

        public Status(boolean joined) {
            this.joined = joined;
        }

        public boolean isJoined() {
            return joined;
        }
    }
}
