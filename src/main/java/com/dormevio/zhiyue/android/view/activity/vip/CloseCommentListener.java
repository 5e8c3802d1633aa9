/*
 * Relays the adapter's comment-closed event to the activity, which closes its comment input.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class CloseCommentListener implements MessageListAdapter.CommentCloseListener {
    final VipMessageCenterActivity activity;

    CloseCommentListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClosed() {
        activity.closeCommentInput();
    }
}
