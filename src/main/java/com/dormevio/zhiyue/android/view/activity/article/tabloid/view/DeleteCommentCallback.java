/*
 * Handles the result of a comment delete started from an item holder, reaching the adapter and
 * comment through the holder's clickAction. On success it shows a toast, swaps the list for the
 * empty view when this was the last comment, lowers the parent's likes count and removes the
 * comment from the adapter. On failure it only shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CommentDeleteTask;

class DeleteCommentCallback implements CommentDeleteTask.CommentDeleteCallback {
    final ItemHolder holder;

    DeleteCommentCallback(ItemHolder itemHolder) {
        this.holder = itemHolder;
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        // An exception or any non-zero code counts as failure; actionMessage is read only when no
        // exception came.
        if (e != null || actionMessage.getCode() != 0) {
            ToastUtils.show(this.holder.clickAction.adapter.activity, this.holder.clickAction.adapter.activity.getString(R.string.comment_delete_fail));
            return;
        }
        ToastUtils.show(this.holder.clickAction.adapter.activity, this.holder.clickAction.adapter.activity.getString(R.string.comment_delete_success));
        // The size is checked before removal, so 1 here means the list is about to empty; this
        // branch requires the activity to be a TabloidArticleDetailActivity.
        if (this.holder.clickAction.adapter.getData().size() == 1) {
            ((TabloidArticleDetailActivity) this.holder.clickAction.adapter.activity).commentListView.setVisibility(View.GONE);
            ((TabloidArticleDetailActivity) this.holder.clickAction.adapter.activity).emptyCommentView.setVisibility(View.VISIBLE);
        }
        int i;
        // Every item whose id equals the parent id has its likes lowered by one, so 5 becomes 4; a
        // comment with a blank parent id skips the scan.
        if (StringUtils.isNotBlank(this.holder.clickAction.comment.getParentCommentId())) {
            for (i = 0; i < this.holder.clickAction.adapter.getData().size(); i++) {
                if (StringUtils.equals(((ArticleComment) this.holder.clickAction.adapter.getData().get(i)).getId(), this.holder.clickAction.comment.getParentCommentId())) {
                    ((ArticleComment) this.holder.clickAction.adapter.getData().get(i)).setLikes(((ArticleComment) this.holder.clickAction.adapter.getData().get(i)).getLikes() - 1);
                }
            }
        }
        if (this.holder.clickAction.adapter.getData() != null && this.holder.clickAction.adapter.getData().size() > 0 && this.holder.clickAction.adapter.getData().contains(this.holder.clickAction.comment)) {
            this.holder.clickAction.adapter.removeItem(this.holder.clickAction.comment);
        }
    }
}
