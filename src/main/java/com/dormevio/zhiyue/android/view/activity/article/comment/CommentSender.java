/*
 * Runs postComment as a one-shot AsyncTask. doInBackground makes the server call off the UI thread
 * and turns the result or failure into an ActionMessage. onPostExecute delivers that message to
 * the listener on the UI thread.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.google.gson.Gson;

/**
 * Posts the signed-in user's comment on an article; the listener gets the server's answer with
 * the stored comment (JSON) as its extra, or the error as a message with code -1.
 */
public class CommentSender extends AsyncTask<Void, Void, ActionMessage> {

    /** Told once the comment was sent; fromCache is set for a comment sent from a kept draft. */
    public interface OnSentListener {
        void onSent(ActionMessage actionMessage, boolean fromCache);
    }

    final ZhiyueModel zhiyueModel;
    final String articleId;
    final String itemId;
    final String clipId;
    final String text;
    final OnSentListener listener;

    public CommentSender(ZhiyueModel zhiyueModel, String articleId, String itemId, String clipId, String text,
            OnSentListener listener) {
        this.zhiyueModel = zhiyueModel;
        this.articleId = articleId;
        this.itemId = itemId;
        this.clipId = clipId;
        this.text = text;
        this.listener = listener;
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return new ActionMessage(0, "", new Gson().toJson(zhiyueModel.postComment(articleId, itemId, clipId, text)));
        } catch (Exception e) {
            // Every exception becomes a message, so the listener is always called and never sees a
            // thrown error. getMessage may return null.
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage msg) {
        // This class always passes false for fromCache.
        listener.onSent(msg, false);
    }
}
