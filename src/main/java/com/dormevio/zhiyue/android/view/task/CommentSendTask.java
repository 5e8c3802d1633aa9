/*
 * Runs a send supplied by the listener on a background thread, then reports the outcome twice on
 * the UI thread. doInBackground tries send, performSend and postDraft in that order and stops at
 * the first non-null ActionMessage. A listener overrides the method it needs, and the unused
 * defaults return null. onPostExecute works out success from the message and calls both onResult
 * and onUploadResult, so a listener can implement either hook.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftActionManager;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Sends a post or comment off the UI thread: the listener does the sending and hears how it ended
 * (success is an answer with code 0).
 */
public class CommentSendTask extends AsyncTask<Void, Void, ActionMessage> {

    /**
     * Sends and hears the result. Its implementers name the two calls differently, so each name
     * is a default method: the task sends through the first one that answers and tells every
     * result method.
     */
    public interface SendResultListener {
        default ActionMessage send() throws Exception {
            return null;
        }

        default ActionMessage performSend() throws Exception {
            return null;
        }

        default ActionMessage postDraft() throws Exception {
            return null;
        }

        default void onResult(boolean success, ActionMessage actionMessage) {
        }

        default void onUploadResult(boolean success, ActionMessage actionMessage) {
        }
    }

    private final SendResultListener listener;

    public CommentSendTask(SendResultListener listener) {
        this.listener = listener;
    }

    /** A comment draft's send: the listener uploads and posts it (reply marks the in-flight reply path). */
    public CommentSendTask(ZhiyueModel model, TextImageCommentDraft draft, Activity activity, DraftActionManager draftManager,
                           NotificationManager notificationManager, boolean anonymous, boolean reply, ImageLoader imageFetcher,
                           SendResultListener listener) {
        // Only the listener is stored. The model, the draft and the other arguments must therefore
        // be reached from the listener's own send method.
        this(listener);
    }

    public CommentSendTask(ZhiyueModel model, TextImageCommentDraft draft, Activity activity, DraftActionManager draftManager,
                           NotificationManager notificationManager, boolean anonymous, ImageLoader imageFetcher,
                           SendResultListener listener) {
        this(listener);
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            ActionMessage message = listener.send();
            if (message == null) {
                message = listener.performSend();
            }
            if (message == null) {
                message = listener.postDraft();
            }
            return message;
        } catch (Exception e) {
            // An exception in any of the three methods ends the chain. It is logged and reported
            // as a failure with a null message.
            LogUtils.e("CommentSendTask", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        // Example: code 0 gives success true. A non-zero code gives false, as does a null message,
        // which comes from all three methods returning null or from an exception.
        boolean success = message != null && message.getCode() == 0;
        listener.onResult(success, message);
        // Both hooks get the same values. Their defaults are empty, so either one can be left
        // unimplemented.
        listener.onUploadResult(success, message);
    }
}
