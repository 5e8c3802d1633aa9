/*
 * Listener for the member-ding dialog. When onConfirm receives isCanceled true, it calls the
 * activity's dingArticle again with the same article and member flag and false last; otherwise it
 * does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

class MemberDingCallback implements MemberDingDialogFragment.MemberDingListener {
    final DingActionCallback callback;

    MemberDingCallback(DingActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(boolean isCanceled) {
        if (isCanceled) {
            callback.activity.dingArticle(callback.article, callback.isMemberDing, false);
        }

    }
}
