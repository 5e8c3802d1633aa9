/*
 * Share button of the talent page: it does nothing until TalentListCallback has stored shareInfo
 * on the activity, then hands it to MasterShare.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

/**
 * Shares the member's own talent page, once it has loaded.
 */
class MasterShareClickListener implements View.OnClickListener {

    final MasterListActivity activity;

    MasterShareClickListener(MasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareInfo != null) {
            MasterShare.share(activity, activity.shareInfo);
        }
    }
}
