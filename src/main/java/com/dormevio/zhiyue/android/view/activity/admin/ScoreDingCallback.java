/*
 * Sends the ding again after the score dialog is confirmed, reusing the handler's isMember flag,
 * which DingResponseHandler has as false when it builds this callback.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

/**
 * 积分顶帖对话框确认后再次发起顶帖
 *
 */
class ScoreDingCallback implements ScoreDingDialogFragment.ScoreDingListener {

    /**
     * A declined dialog sends nothing.
     */
    final DingResponseHandler handler;

    ScoreDingCallback(DingResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(boolean isOk) {
        if (isOk) {
            handler.dialogHolder.ding(handler.isMember, false);
        }
    }

}
