/*
 * Share button of the ranking: it does nothing until RankLoadCallback has stored rankData, and
 * also when that reply carried no share data; otherwise MasterShare sends it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

/**
 * Shares the ranking, once it has loaded.
 */
class RankShareClickListener implements View.OnClickListener {

    final MasterRankActivity activity;

    RankShareClickListener(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.rankData != null && activity.rankData.getShare() != null) {
            MasterShare.share(activity, activity.rankData.getShare());
        }
    }
}
