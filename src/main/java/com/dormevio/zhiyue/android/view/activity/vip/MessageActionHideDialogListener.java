/*
 * Hides the activity's comment input whenever an action message changes, ignoring the message and
 * the needUpdate flag; it behaves the same as MessageActionHideListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputBaseController;

class MessageActionHideDialogListener implements CommentInputBaseController.ActionMessageListener {
    final VipMessageCenterActivity activity;

    MessageActionHideDialogListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionMessageChanged(ActionMessage actionMessage, boolean needUpdate) {
        activity.commentInput.setVisible(false);
    }
}
