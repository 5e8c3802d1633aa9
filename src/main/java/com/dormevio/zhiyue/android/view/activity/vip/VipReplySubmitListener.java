/*
 * Starts a reply in the message center: locks the editor, points the shared comment target at the
 * replied comment, and starts input with a "回复 name：" prefix.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputBaseController;

class VipReplySubmitListener implements MessageListAdapter.ReplyListener {
    final VipMessageCenterActivity activity;

    VipReplySubmitListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(String articleId, String commentId, String itemId,
                        String userName) {
        activity.commentInput.editor.setEditable(false);
        activity.commentTarget.clear();
        // 回复前缀，过长的用户名截断
        String pre = "回复 ";
        // Names over 10 characters are cut to 10 and marked with "..", e.g. a 12-character name
        // keeps its first 10; userName must be non-null.
        if (userName.length() > 10) {
            pre += userName.substring(0, 10) + "..";
        } else {
            pre += userName;
        }
        pre += "：";
        activity.commentTarget.setCommentId(commentId);
        activity.commentTarget.setArticleId(articleId);
        CommentInputBaseController.InputEventListener listener = new CommentInputBaseController.InputEventListener(
                pre, articleId, commentId, itemId);
        activity.commentInput.startInput(listener);
    }
}
