/*
 * Responds to any action message change by hiding the activity's comment input; the message itself
 * and needUpdate are not read.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputBaseController;

class MessageActionHideListener implements CommentInputBaseController.ActionMessageListener {
    final VipMessageCenterActivity activity;

    MessageActionHideListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionMessageChanged(ActionMessage actionMessage, boolean needUpdate) {
        activity.commentInput.setVisible(false);
    }


}
