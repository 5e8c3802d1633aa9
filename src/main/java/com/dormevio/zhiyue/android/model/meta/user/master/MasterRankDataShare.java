/*
 * Pairs a ranking page with its share content, reusing MasterHomeShare, the type the talent page
 * also holds.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * A talent ranking page and what sharing the ranking sends.
 */
public class MasterRankDataShare {

    MasterRankData data;
    MasterHomeShare share;

    public MasterRankData getData() {
        return data;
    }

    public MasterHomeShare getShare() {
        return share;
    }
}
