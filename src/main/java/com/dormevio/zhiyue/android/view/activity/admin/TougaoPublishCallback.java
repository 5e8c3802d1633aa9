/*
 * Keeps the draft store, the notification and the status on the page in step with a post task.
 * onBegin records state 1, onSuccess records state 2 with the new article id, and onFailure passes
 * the message to the activity and records state 3.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.view.async.TougaoPostTask;

/**
 * 投稿发表的回调
 *
 */
class TougaoPublishCallback implements TougaoPostTask.Listener {

    final TougaoPreviewActivity activity;

    TougaoPublishCallback(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // Draft state changes only when the activity has a draft; the notification with tag and id
        // 10001 is cancelled either way.
        if(activity.hasDraft())
            activity.draftStore.setDraftState(1, activity.clipId);
        activity.notificationManager.cancel("10001", 10001);
        activity.updateTougaoStatus(activity.draft, 1, null);
        activity.updateStatusView(1);
    }

    @Override
    public void onSuccess(ActionMessage msg) {
        if(activity.hasDraft())
            activity.draftStore.removeDraft(activity.clipId);
        if (msg instanceof TougaoActionMessage) {
            // The article id is replaced only for a TougaoActionMessage; otherwise saveResult gets
            // the id the activity already held.
            activity.articleId = ((TougaoActionMessage) msg).data.itemId;
        }
        activity.saveResult(2, activity.articleId);
        activity.updateTougaoStatus(activity.draft, 2, msg.getExtra());
    }

    @Override
    public void onFailure(ActionMessage msg) {
        activity.handlePostFailure(msg);
        activity.updateStatusView(3);
        activity.updateTougaoStatus(activity.draft, 3, null);
    }

}
