/*
 * Sends the ding again when the member dialog is confirmed, passing the handler's isMember flag
 * and false as the second argument; a declined dialog does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

/**
 * 会员顶帖对话框确认后再次发起顶帖
 *
 */
class MemberDingCallback implements MemberDingDialogFragment.MemberDingListener {

    final DingResponseHandler handler;

    MemberDingCallback(DingResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(boolean isOk) {
        if (isOk) {
            handler.dialogHolder.ding(handler.isMember, false);
        }
    }

}
