/*
 * Acts on the entry picked from a comment's action menu by switching on the Integer tag that
 * CommentMenuClickListener gave each item. It reaches the comment, adapter and host activity only
 * through menuListener. For deletion it passes itself to MenuDeleteCommentCallback, which reads
 * the same chain when the delete task reports back.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.presenter.ActionMenuDialog;
import com.dormevio.zhiyue.android.view.task.CommentDeleteTask;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import com.growingio.android.sdk.agent.VdsAgent;

class CommentMenuItemCallback implements ActionMenuDialog.OnMenuItemClickListener {
    final CommentMenuClickListener menuListener;

    CommentMenuItemCallback(CommentMenuClickListener commentMenuClickListener) {
        this.menuListener = commentMenuClickListener;
    }

    @Override
    public void onMenuItemClick(View view) {
        ClipboardManager clipboardManager;
        Toast toast;
        // The tag must be an Integer; values outside 0 to 4 fall through with no action, and a
        // null tag fails on unboxing.
        switch (((Integer) view.getTag())) {
            case 0:
                TabloidCommentTalkActivity.start(this.menuListener.adapter.activity, this.menuListener.comment.getId(), this.menuListener.adapter.articleId, this.menuListener.adapter.articleItemId);
                break;
            case 1:
                // A reply only starts inside TabloidArticleDetailActivity, with a target that
                // starts with "@" plus the author's name and is tied to this comment's id; in any
                // other host this item does nothing.
                if (this.menuListener.adapter.activity instanceof TabloidArticleDetailActivity) {
                    ((TabloidArticleDetailActivity) this.menuListener.adapter.activity).getInputController().startReply(CuttInputController.ReplyTarget.create("@" + this.menuListener.comment.getUserName(), this.menuListener.adapter.articleId, this.menuListener.adapter.articleItemId, this.menuListener.comment.getId()));
                    return;
                }
                return;
            case 2:
                clipboardManager = (ClipboardManager) this.menuListener.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the comment's text goes to the clipboard; the label is a fixed string.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("TABLOID_ARTICLE_COMMENT_CONTENT", this.menuListener.comment.getText()));
                toast = Toast.makeText(this.menuListener.adapter.activity, "复制成功", Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                    return;
                } else {
                    toast.show();
                    return;
                }
            case 3:
                InformActivity.start(this.menuListener.adapter.activity, this.menuListener.comment.getId(), 2);
                break;
            case 4:
                // The adapter is not touched here; the list changes only when the task calls back
                // with success.
                new CommentDeleteTask(this.menuListener.adapter.zhiyueModel, this.menuListener.comment.getId()).start(new MenuDeleteCommentCallback(this));
                break;
        }
    }
}
