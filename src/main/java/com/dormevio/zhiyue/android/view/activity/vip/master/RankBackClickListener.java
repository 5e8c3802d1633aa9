/*
 * Back button of the ranking screen: a click finishes MasterRankActivity, with no check or prompt.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

/**
 * Closes the ranking.
 */
class RankBackClickListener implements View.OnClickListener {

    final MasterRankActivity activity;

    RankBackClickListener(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
