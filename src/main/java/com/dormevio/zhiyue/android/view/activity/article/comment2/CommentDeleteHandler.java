/*
 * Receives the outcome of a comment deletion started from the comment menu. It reaches the adapter
 * and the deleted comment through the menu item listener and the menu click listener that created
 * it. On success it shows a toast, drops the comment from the adapter's list, tells any change
 * listener and refreshes the list; on failure it only shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CommentDeleteTask;

class CommentDeleteHandler implements CommentDeleteTask.CommentDeleteCallback {
    final CommentMenuItemListener menuItemListener;

    CommentDeleteHandler(CommentMenuItemListener listener) {
        this.menuItemListener = listener;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // Success needs both no exception and a result code of 0; an error or any other code falls
        // through to the failure toast.
        if (e == null && result.getCode() == 0) {
            ToastUtils.showToast(this.menuItemListener.menuClickListener.commentHolder.commentAdapter.activity, this.menuItemListener.menuClickListener.commentHolder.commentAdapter.activity.getString(R.string.comment_delete_success));
            // Removal is skipped when the list is null, empty or no longer holds this comment, but
            // the change listener and the refresh still run.
            if (!(this.menuItemListener.menuClickListener.commentHolder.commentAdapter.comments == null || this.menuItemListener.menuClickListener.commentHolder.commentAdapter.comments.size() <= 0 || !this.menuItemListener.menuClickListener.commentHolder.commentAdapter.comments.contains(this.menuItemListener.menuClickListener.comment))) {
                this.menuItemListener.menuClickListener.commentHolder.commentAdapter.comments.remove(this.menuItemListener.menuClickListener.comment);
            }
            if (this.menuItemListener.menuClickListener.commentHolder.commentAdapter.commentChangeListener != null) {
                this.menuItemListener.menuClickListener.commentHolder.commentAdapter.commentChangeListener.onCommentDeleted();
            }
            this.menuItemListener.menuClickListener.commentHolder.commentAdapter.notifyDataSetChanged();
            return;
        }
        ToastUtils.showToast(this.menuItemListener.menuClickListener.commentHolder.commentAdapter.activity, this.menuItemListener.menuClickListener.commentHolder.commentAdapter.activity.getString(R.string.comment_delete_fail));
    }
}
