/*
 * Follows one share flow for ShareClickListener on the share manager. When a target is picked, it
 * records the share through ShareRecordTask, and the record's outcome arrives in
 * ShareSubmitCallback. The outcome of the share itself is passed to the activity after the result
 * code is set.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareItem;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.task.ShareRecordTask;

class ShareCallback implements ShareSNSManager.ShareListener {
    final ShareClickListener parent;

    ShareCallback(ShareClickListener shareClickListener) {
        this.parent = shareClickListener;
    }

    @Override
    public void shareToTarget(ShareItem shareItem) {
        ActionHelper.ActionCallback callback = new ShareSubmitCallback(this);
        // Built from the application's model on each share. The request carries the share item's
        // article id and target, the parent's targetId, and a ShareSubmitCallback for the reply.
        ShareRecordTask recordTask = new ShareRecordTask(ZhiyueApplication.instance.getZhiyueModel());
        recordTask.submitShare(shareItem.getArticleId(), "", shareItem.getTarget(), this.parent.targetId, null, 1, callback);
    }

    @Override
    public void onShareSucceeded(ShareItem shareItem) {
        // Success and failure both set RESULT_OK so the caller sees the same result code; only the
        // follow-up differs.
        this.parent.activity.setResult(Activity.RESULT_OK);
        this.parent.activity.afterShareSucceeded();
    }

    @Override
    public void onShareFailed(ShareItem shareItem) {
        this.parent.activity.setResult(Activity.RESULT_OK);
        this.parent.activity.afterShareFailed();
    }
}
