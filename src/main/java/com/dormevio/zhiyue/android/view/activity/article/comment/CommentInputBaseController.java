/*
 * Gathers what a comment input controller works with: the CommentInputView, its activity, the
 * app's ZhiyueModel and the comment type. The reply target starts as the view's own replyMeta
 * object, held as both defaultMeta and currentMeta. Because of that, openCommentEditor on the view
 * changes the target seen here. The nested interfaces and value classes describe what controllers
 * report and where a comment goes.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * The base of the comment input controllers: the input view, the target a comment goes to
 * (currentMeta, back to defaultMeta after each send) and the result listener.
 */
public class CommentInputBaseController {

    /** Told of the server's message after a comment was sent (needUpdate: it went through). */
    public interface ActionMessageListener {
        void onActionMessageChanged(ActionMessage actionMessage, boolean needUpdate);
    }

    /** Told when a comment has been posted: the server's message, and whether the input is cleared. */
    public interface PostListener {
        void onCommentPosted(ActionMessage message, boolean clearContent);
    }

    /** Told the result of each send, success or not. */
    public interface CommentResultListener {
        void onCommentResult(ActionMessage message, boolean success);
    }

    /** Told the input's text as it changes. */
    public interface InputChangeListener {
        void onInputChanged(String text);
    }

    /** Where the input starts: the hint text, the article, the comment answered and the item. */
    public static class InputEventListener {
        /**
         * reservedText becomes the input field's hint in the constructor below.
         */
        public final String reservedText;
        public final String articleId;
        public final String commentId;
        public final String itemId;

        public InputEventListener(String reservedText, String articleId, String commentId, String itemId) {
            this.reservedText = reservedText;
            this.articleId = articleId;
            this.commentId = commentId;
            this.itemId = itemId;
        }
    }

    /** What a comment answers: the article, its item and the comment ("0" for the article itself). */
    public static class ReplyMeta {
        public String articleId;
        public String articleItemId;
        public String commentId = "0";
    }

    public final Activity activity;
    public final ZhiyueModel zhiyueModel;
    public final CommentInputView commentView;
    final int commentType;
    ReplyMeta defaultMeta;
    ReplyMeta currentMeta;
    CommentResultListener commentResultListener;

    public CommentInputBaseController(CommentInputView inputView, int innerPanelHeightPX, boolean fullScreen,
                                      InputEventListener inputEventListener, int commentType) {
        this.commentView = inputView;
        this.activity = inputView.context;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        this.commentType = commentType;
        // This is the same object as the view's replyMeta, not a copy, and both fields refer to it
        // until one of them is reassigned.
        defaultMeta = inputView.replyMeta;
        currentMeta = defaultMeta;
        // With an input event, the view gets the article, item and comment ids and the hint, and
        // openCommentEditor points replyMeta at those ids. With null, the view keeps its current
        // target and hint.
        if (inputEventListener != null) {
            inputView.articleId = inputEventListener.articleId;
            inputView.itemId = inputEventListener.itemId;
            inputView.commentId = inputEventListener.commentId;
            inputView.inputEdit.setHint(inputEventListener.reservedText);
            inputView.openCommentEditor(inputEventListener.articleId, inputEventListener.itemId, inputEventListener.commentId);
        }
    }

    public void setCommentResultListener(CommentResultListener commentResultListener) {
        this.commentResultListener = commentResultListener;
    }

    /** Whether a user is signed in; if not, asks to sign in first. */
    boolean checkLogin() {
        // A user counts as signed in when getUser returns non-null. Otherwise a toast asks the
        // user to sign in, and the false result tells the caller to stop.
        if (zhiyueModel.getUser() != null) {
            return true;
        }
        ToastUtils.showTextRes(activity, R.string.ask_login);
        return false;
    }

    /** Shows the input bar, or hides it with its panels and the keyboard. */
    public void showCommentPanel(boolean show) {
        // Only hiding touches the keyboard and panels. Showing just makes the bar visible and
        // leaves the panels as they were.
        if (!show) {
            PhoneUtils.hideSoftInput(commentView.inputEdit);
            commentView.setPanelVisible(false);
        }
        commentView.setReplyBarVisible(show);
    }
}
