/*
 * Handles the server's answer to a comment delete started from the action menu. On an exception or
 * non-zero code it only toasts a failure; on success it toasts, swaps the comment list for the
 * empty view when the deleted comment was the only row, lowers the count on the parent comment
 * when the deleted one was a reply, and last passes the comment to the adapter's h method if the
 * data still holds it.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CommentDeleteTask;

class DeleteCallback implements CommentDeleteTask.CommentDeleteCallback {


    /**
     * Listener that started the delete; the comment and adapter are read through its span.
     */
    final ActionMenuListener actionListener;

    DeleteCallback(ActionMenuListener actionMenuListener) {
        this.actionListener = actionMenuListener;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // The result is read only when e is null; a non-zero code counts as failure just like an
        // exception.
        if (e != null || result.getCode() != 0) {
            ToastUtils.show(actionListener.menuListener.adapter.activity, actionListener.menuListener.adapter.activity.getString(R.string.comment_delete_fail));
            return;
        }
        ToastUtils.show(actionListener.menuListener.adapter.activity, actionListener.menuListener.adapter.activity.getString(R.string.comment_delete_success));
        // Checked before h is called, so a size of 1 means the deleted comment was the last loaded
        // row; the activity is cast to the article detail screen to switch views.
        if(actionListener.menuListener.adapter.getData().size()==1){
            ((TabloidArticleDetailActivity)actionListener.menuListener.adapter.activity).commentListView.setVisibility(View.GONE);
            ((TabloidArticleDetailActivity)actionListener.menuListener.adapter.activity).emptyCommentView.setVisibility(View.VISIBLE);
        }

        // Only a reply carries a parent id; every loaded row with that id has its likes field
        // lowered by one, for example 3 becomes 2.
        if (StringUtils.isNotBlank(actionListener.menuListener.comment.getParentCommentId())) {
            for (int i = 0; i < actionListener.menuListener.adapter.getData().size(); i++) {
                if (StringUtils.equals(actionListener.menuListener.adapter.getData().get(i).getId(), actionListener.menuListener.comment.getParentCommentId())) {
                    actionListener.menuListener.adapter.getData().get(i).setLikes(actionListener.menuListener.adapter.getData().get(i).getLikes() - 1);
                }
            }
        }
        // h is called only when the data is non-empty and still contains this same comment by
        // equals.
        if (actionListener.menuListener.adapter.getData() == null || actionListener.menuListener.adapter.getData().size() <= 0 || !actionListener.menuListener.adapter.getData().contains(actionListener.menuListener.comment)) {
            return;
        }
        actionListener.menuListener.adapter.h(actionListener.menuListener.comment);
    }
}
