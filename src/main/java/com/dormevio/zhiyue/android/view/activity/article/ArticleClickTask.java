/*
 * Runs the delete as an AsyncTask: onBegin on the UI thread, the model call in the background,
 * then handle with either the caught exception or the server's reply.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Deletes the article the confirmed action names (its id is the listener's text) on the server
 * and reports to the listener's callback.
 */
class ArticleClickTask extends AsyncTask<Void, Void, ActionMessage> {

    final ArticleTaskClickListener listener;
    Exception exception;

    ArticleClickTask(ArticleTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.shareCallback.onBegin();
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return listener.frame.zhiyueModel.deleteArticle(listener.text);
        } catch (Exception e) {
            // The exception is kept rather than thrown so that onPostExecute can hand it to the
            // callback along with a null result.
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage result) {
        listener.shareCallback.handle(exception, result);
    }
}
