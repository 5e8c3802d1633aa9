/*
 * Runs the article deletion off the UI thread. onPreExecute tells the owner's callback that it
 * begins, and doInBackground asks the model to delete the owning activity's article. onPostExecute
 * then hands the callback both the caught exception and the server message.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Deletes the previewed post on the server once its deletion is confirmed, and tells the
 * confirm's callback as it begins and with the server's answer.
 */
class SubmitTask extends AsyncTask<Void, Void, ActionMessage> {

    final SubmitClickListener owner;
    Exception error;

    SubmitTask(SubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        owner.callback.onBegin();
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return owner.activity.zhiyueModel.deleteArticle(owner.activity.articleId);
        } catch (Exception e) {
            // A failure is kept instead of thrown, so the callback gets a null message with the
            // exception set.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage msg) {
        owner.callback.handle(error, msg);
    }
}
