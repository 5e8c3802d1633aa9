package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

/**
 * Runs a screen's comment input bar: who the next comment answers (ReplyTarget), opening the
 * bar for a reply and hiding it.
 */
public class CuttInputController {

    /** What a comment answers: the article (and item) and the comment, with the hint text shown. */
    public static class ReplyTarget {
        final String reservedText;
        final String articleId;
        final String itemId;
        final String commentId;

        ReplyTarget(String reservedText, String articleId, String itemId, String commentId) {
            this.reservedText = reservedText;
            this.articleId = articleId;
            this.itemId = itemId;
            this.commentId = commentId;
        }

        public static ReplyTarget create(String reservedText, String articleId, String itemId, String commentId) {
            return new ReplyTarget(reservedText, articleId, itemId, commentId);
        }

        public String getReservedText() {
            return reservedText;
        }

        public String getCommentId() {
            return commentId;
        }
    }

    final Activity activity;
    final CuttInputView inputView;
    ReplyTarget replyTarget;

    public CuttInputController(Activity activity, CuttInputView inputView, ReplyTarget defaultTarget) {
        this.activity = activity;
        this.inputView = inputView;
        this.replyTarget = defaultTarget;
    }

    public ReplyTarget getReplyTarget() {
        return replyTarget;
    }

    /** The next comment answers the target: the field shows its text as hint and takes the keyboard. */
    public void startReply(ReplyTarget target) {
        replyTarget = target;
        EditText edit = inputView.getEdit();
        edit.setHint(target.getReservedText());
        PhoneUtils.toggleSoftInput(edit, activity, false);
    }

    public void hideInput() {
        PhoneUtils.hideSoftInput(inputView.getEdit());
        inputView.getEdit().clearFocus();
    }

    /** A reply bar at the bottom of a screen whose layout has none. */
    public static CuttInputController attach(Activity activity) {
        android.widget.FrameLayout content = (android.widget.FrameLayout) activity.findViewById(android.R.id.content);
        CuttInputView bar = (CuttInputView) activity.getLayoutInflater().inflate(com.dormevio.zhiyue.android.R.layout.reply_input_bar,
                content, false);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM);
        content.addView(bar, params);
        return new CuttInputController(activity, bar, null);
    }
}
