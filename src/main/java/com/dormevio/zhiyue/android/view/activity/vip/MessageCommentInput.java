/*
 * Runs the reply bar of the message center. startInput stores the comment to answer and opens the
 * bar with focus. send posts the trimmed text through the model's commentArticle and reports the
 * outcome to the sent or failed listener. reset, or hiding the bar, forgets the target and clears
 * the text. The target, the two listeners and the editor state are shared between these calls, so
 * send does nothing until startInput has named a target.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputBaseController;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * The message center's reply bar: opened for a comment with its "回复 <name>：" prefix, it sends
 * the text as a reply to that comment and tells its listeners how the send went.
 */
class MessageCommentInput {

    /** Whether the text field takes typing. */
    class Editor {
        /**
         * Enabled and both focus flags move together, so a disabled field also can't take focus by
         * touch.
         */
        void setEditable(boolean editable) {
            text.setEnabled(editable);
            text.setFocusable(editable);
            text.setFocusableInTouchMode(editable);
        }
    }

    final VipMessageCenterActivity activity;
    final View box;
    final EmoticonTextEdit text;
    final Editor editor = new Editor();
    CommentInputBaseController.InputEventListener target;
    CommentInputBaseController.ActionMessageListener sentListener;
    CommentInputBaseController.ActionMessageListener failedListener;

    MessageCommentInput(VipMessageCenterActivity activity) {
        this.activity = activity;
        box = activity.findViewById(R.id.start_comment);
        text = (EmoticonTextEdit) activity.findViewById(R.id.text);
        activity.findViewById(R.id.message_reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /** Opens the bar for the reply the listener names, its reserved text (the prefix) as the hint. */
    void startInput(CommentInputBaseController.InputEventListener listener) {
        target = listener;
        // The reserved text is used only as a hint, so it is never part of what send reads.
        text.setHint(listener.reservedText);
        box.setVisibility(View.VISIBLE);
        editor.setEditable(true);
        // Focus is asked for after the field is made editable, since a view that is not focusable
        // refuses it.
        text.requestFocus();
    }

    void reset() {
        // With no target, a send does nothing until the next startInput.
        target = null;
        text.setText("");
        text.setHint("");
    }

    void setVisible(boolean visible) {
        box.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            reset();
        }
    }

    /** Sends the text typed as the reply; a blank one is not sent. */
    void send() {
        final String content = text.getText().toString().trim();
        // The target is copied before the request, so a reset while it runs doesn't change which
        // comment the reply goes to.
        final CommentInputBaseController.InputEventListener reply = target;
        if (reply == null || StringUtils.isBlank(content)) {
            return;
        }
        new ActionHelper<ActionMessage>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel()
                        .commentArticle(reply.articleId, reply.itemId, reply.commentId, content, false, "", 0);
            }
        }.setCallback(new ActionHelper.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage message, int tag) {
                // A null result or a nonzero code both count as failure. Both listeners must be
                // set before any send ends, because neither is checked for null.
                if (message == null || message.getCode() != 0) {
                    activity.noticeRes(R.string.action_fail);
                    failedListener.onActionMessageChanged(message, false);
                } else {
                    activity.notice(message.getMessage());
                    sentListener.onActionMessageChanged(message, true);
                }
            }
        }).execute();
    }
}
