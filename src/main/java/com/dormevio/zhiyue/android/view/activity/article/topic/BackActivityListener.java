package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.share.ShareHelper;

/**
 * Called when the user comes back from the share target; sets RESULT_OK before notifying the
 * activity.
 */
class BackActivityListener implements ShareHelper.BackActivityCallback {
    final ShareClickListener parent;

    BackActivityListener(ShareClickListener shareClickListener) {
        this.parent = shareClickListener;
    }

    @Override
    public void onBackActivityDo() {
        this.parent.activity.setResult(Activity.RESULT_OK);
        this.parent.activity.afterShareBack();
    }
}
