/*
 * Handles the result of a comment delete chosen from the action menu, reaching the adapter and
 * comment through menuItemCallback.menuListener. Its steps match DeleteCommentCallback. Any
 * exception or non-zero code gives a failure toast. Otherwise it shows a success toast, shows the
 * empty view when the last comment goes, lowers the parent's likes count and removes the comment
 * from the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CommentDeleteTask;

class MenuDeleteCommentCallback implements CommentDeleteTask.CommentDeleteCallback {
    final CommentMenuItemCallback menuItemCallback;

    MenuDeleteCommentCallback(CommentMenuItemCallback commentMenuItemCallback) {
        this.menuItemCallback = commentMenuItemCallback;
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        if (e != null || actionMessage.getCode() != 0) {
            ToastUtils.show(this.menuItemCallback.menuListener.adapter.activity, this.menuItemCallback.menuListener.adapter.activity.getString(R.string.comment_delete_fail));
            return;
        }
        ToastUtils.show(this.menuItemCallback.menuListener.adapter.activity, this.menuItemCallback.menuListener.adapter.activity.getString(R.string.comment_delete_success));
        // The size is checked before removal, so 1 means this delete empties the list; the cast
        // needs a TabloidArticleDetailActivity host.
        if (this.menuItemCallback.menuListener.adapter.getData().size() == 1) {
            ((TabloidArticleDetailActivity) this.menuItemCallback.menuListener.adapter.activity).commentListView.setVisibility(View.GONE);
            ((TabloidArticleDetailActivity) this.menuItemCallback.menuListener.adapter.activity).emptyCommentView.setVisibility(View.VISIBLE);
        }
        int i;
        // A reply's parent is found by id and its likes drop by one, from 2 to 1 for example; a
        // blank parent id skips the scan.
        if (StringUtils.isNotBlank(this.menuItemCallback.menuListener.comment.getParentCommentId())) {
            for (i = 0; i < this.menuItemCallback.menuListener.adapter.getData().size(); i++) {
                if (StringUtils.equals(((ArticleComment) this.menuItemCallback.menuListener.adapter.getData().get(i)).getId(), this.menuItemCallback.menuListener.comment.getParentCommentId())) {
                    ((ArticleComment) this.menuItemCallback.menuListener.adapter.getData().get(i)).setLikes(((ArticleComment) this.menuItemCallback.menuListener.adapter.getData().get(i)).getLikes() - 1);
                }
            }
        }
        // The comment is removed only when the adapter still contains it by equals, so a repeated
        // success callback removes nothing.
        if (this.menuItemCallback.menuListener.adapter.getData() != null && this.menuItemCallback.menuListener.adapter.getData().size() > 0 && this.menuItemCallback.menuListener.adapter.getData().contains(this.menuItemCallback.menuListener.comment)) {
            this.menuItemCallback.menuListener.adapter.removeItem(this.menuItemCallback.menuListener.comment);
        }
    }
}
