/*
 * Carries out the option picked from the comment action menu that a MenuClickSpan opens, reaching
 * the adapter, activity, model and comment through that span. The picked view's tag selects the
 * action: 1 starts a reply in the talk screen's input, 2 copies the comment text to the clipboard
 * and toasts, 3 opens the report screen for the comment, and 4 sends a delete request whose answer
 * DeleteCallback handles.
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

class ActionMenuListener implements ActionMenuDialog.OnMenuItemClickListener {
    /**
     * Span whose tap opened the menu; DeleteCallback also reaches the adapter and comment through
     * this field.
     */
    final MenuClickSpan menuListener;

    ActionMenuListener(final MenuClickSpan menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onMenuItemClick(final View view) {
        // The tag is the id given to each ActionMenuItem in MenuClickSpan; casting to int unboxes
        // it, so a menu view without an Integer tag would throw here.
        int tag = (int) view.getTag();
        ClipboardManager clipboard;
        ClipData clip;
        switch (tag) {
            case 1:
                // Only a talk screen host gets a reply; on any other activity tag 1 does nothing.
                // The target pairs "@" plus the commenter's name with the article id, item id and
                // comment id.
                if (menuListener.adapter.activity instanceof TabloidCommentTalkActivity) {
                    ((TabloidCommentTalkActivity) menuListener.adapter.activity).getInputController().startReply(CuttInputController.ReplyTarget.create("@" + menuListener.comment.getUserName(), menuListener.adapter.articleId, menuListener.adapter.articleItemId, menuListener.comment.getId()));
                }
                break;
            case 2:
                clipboard = (ClipboardManager) menuListener.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the comment's text is copied, not the "@name" prefix the adapter may show
                // before it.
                clip = ClipData.newPlainText("TABLOID_ARTICLE_COMMENT_CONTENT", menuListener.comment.getText());
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(menuListener.adapter.activity, "复制成功", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
                break;
            case 3:
                InformActivity.start(menuListener.adapter.activity, menuListener.comment.getId(), 2);
                break;
            case 4:
                CommentDeleteTask commentDeleteTask = new CommentDeleteTask(menuListener.adapter.zhiyueModel, menuListener.comment.getId());
                // The request runs asynchronously; DeleteCallback gets this listener so it can
                // find the same comment and adapter when the answer arrives.
                commentDeleteTask.start(new DeleteCallback(this));
                break;
            default:
                break;
        }
    }

}
