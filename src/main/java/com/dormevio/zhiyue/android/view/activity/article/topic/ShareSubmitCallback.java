/*
 * Receives the outcome of recording a share and tells the post activity whether the record
 * succeeded. It reaches the activity through ShareCallback and then ShareClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ShareSubmitCallback implements ActionHelper.ActionCallback {
    final ShareCallback parent;

    ShareSubmitCallback(ShareCallback shareCallback) {
        this.parent = shareCallback;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        // The cast expects the record task to deliver an ActionMessage; any other type throws
        // ClassCastException.
        handleResult(e, (ActionMessage) result, status);
    }

    public void handleResult(Exception e, ActionMessage result, int status) {
        // Success needs no exception, a non-null message and code 0. Anything else, including a
        // non-zero code, counts as failed.
        if (e == null && result != null && result.getCode() == 0) {
            this.parent.parent.activity.setResult(Activity.RESULT_OK);
            this.parent.parent.activity.afterShareRecorded();
            return;
        }
        // RESULT_OK is set here as well, so only the follow-up call tells the two outcomes apart.
        this.parent.parent.activity.setResult(Activity.RESULT_OK);
        this.parent.parent.activity.afterShareRecordFailed();
    }
}
