/*
 * Listener for the score ding dialog: on a positive result it reaches the host through the parent
 * callback and calls refreshDing with the parent's member flag and false. A negative result does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

class ScoreDingCallback implements ScoreDingDialogFragment.ScoreDingListener {
    final DingResponseCallback parent;

    ScoreDingCallback(DingResponseCallback dingResponseCallback) {
        this.parent = dingResponseCallback;
    }

    @Override // com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment.ScoreDingListener
    public void onDingResult(boolean isDing) {
        if (isDing) {
            this.parent.host.refreshDing(this.parent.member, false);
        }
    }
}
