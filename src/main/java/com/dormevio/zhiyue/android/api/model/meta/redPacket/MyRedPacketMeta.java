/*
 * Pairs a load code with a Data holding four counts. Both classes take every value through their
 * constructors and expose only getters, so an instance cannot change once built.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/**
 * The member's red packets by kind: how many of the follow and like packets are live, and how
 * many were made; code 0 when it was loaded.
 */
public class MyRedPacketMeta {

    int code;
    Data data;

    public MyRedPacketMeta(int code, Data data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /** The counts. */
    public static class Data {
        int follow;
        int followTotal;
        int like;
        int likeTotal;

        /**
         * The argument order is follow, followTotal, like, likeTotal, and swapped ints still
         * compile. For example, (2, 5, 1, 3) means 2 of 5 follow packets and 1 of 3 like packets.
         */
        public Data(int follow, int followTotal, int like, int likeTotal) {
            this.follow = follow;
            this.followTotal = followTotal;
            this.like = like;
            this.likeTotal = likeTotal;
        }

        public int getFollow() {
            return follow;
        }

        public int getFollowTotal() {
            return followTotal;
        }

        public int getLike() {
            return like;
        }

        public int getLikeTotal() {
            return likeTotal;
        }
    }
}
