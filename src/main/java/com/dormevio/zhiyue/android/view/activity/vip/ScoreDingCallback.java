/*
 * Listener for the score-ding dialog. When onConfirm receives isCanceled true, it calls
 * dingArticle again with the same article and member flag and false last; otherwise it does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

class ScoreDingCallback implements ScoreDingDialogFragment.ScoreDingListener {
    final DingActionCallback callback;

    ScoreDingCallback(DingActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(boolean isCanceled) {
        if (isCanceled) {
            callback.activity.dingArticle(callback.article, callback.isMemberDing, false);
        }

    }
}
