/*
 * Carries out the action chosen in a comment's menu dialog, using the tag set on the tapped item
 * to pick it. It reaches the comment, its row holder and the adapter through the
 * CommentMenuClickListener that opened the dialog. Reply goes to the adapter's reply listener, and
 * like or unlike goes to the like request. Report opens the report screen, copy puts the text on
 * the clipboard, and delete starts a delete task whose result CommentDeleteHandler applies.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.presenter.ActionMenuDialog;
import com.dormevio.zhiyue.android.view.task.CommentDeleteTask;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class CommentMenuItemListener implements ActionMenuDialog.OnMenuItemClickListener {
    final CommentMenuClickListener menuClickListener;

    CommentMenuItemListener(CommentMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    // Tags: 0 reply, 1 copy, 2 like, 3 report, 4 delete
    @Override
    public void onMenuItemClick(View v) {
        // Defaults to unlike. It becomes 0, a like request, only when the like view is not
        // selected, so a selected view sends 1.
        int isCancel = 1;
        Integer tag = (Integer) v.getTag();
        // A tag outside 0 to 4 matches no branch, and the tap has no effect.
        if (tag.intValue() == 0) {
            if (this.menuClickListener.commentHolder.commentAdapter.replyListener != null) {
                this.menuClickListener.commentHolder.commentAdapter.replyListener.onReply(this.menuClickListener.comment.getId(), this.menuClickListener.comment.getUserName());
            }
        } else if (tag.intValue() == 2) {
            // The like view is disabled and made unclickable before the request, and the same view
            // goes to LikeCallback together with isCancel.
            this.menuClickListener.commentHolder.likeView.setEnabled(false);
            this.menuClickListener.commentHolder.likeView.setClickable(false);
            if (!this.menuClickListener.commentHolder.likeView.isSelected()) {
                isCancel = 0;
            }
            new OrderApi(ZhiyueApplication.getInstance().getZhiyueModel()).likeComment(this.menuClickListener.comment.getId(), isCancel, this.menuClickListener.commentHolder.commentAdapter.new LikeCallback(this.menuClickListener.comment, this.menuClickListener.commentHolder.likeView, this.menuClickListener.commentHolder.likeCountView, this.menuClickListener.commentHolder.likeIconView, isCancel));
        } else if (tag.intValue() == 3) {
            InformActivity.start(this.menuClickListener.commentHolder.commentAdapter.activity, this.menuClickListener.comment.getId(), 2);
        } else if (tag.intValue() == 1) {
            new ClipboardHelper(this.menuClickListener.commentHolder.commentAdapter.activity).copyText(this.menuClickListener.comment.getText());
            ToastUtils.showToastRes(this.menuClickListener.commentHolder.commentAdapter.activity, R.string.copy_success);
        } else if (tag.intValue() == 4) {
            new CommentDeleteTask(this.menuClickListener.commentHolder.commentAdapter.zhiyueModel, this.menuClickListener.comment.getId()).start(new CommentDeleteHandler(this));
        }
    }
}
