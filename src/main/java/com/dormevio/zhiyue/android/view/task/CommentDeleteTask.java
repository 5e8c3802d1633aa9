/*
 * Wraps ZhiyueModel.deleteComment in an AsyncTask. start stores the callback and calls execute
 * itself. An AsyncTask can run only once, so a second start on the same instance throws.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Deletes a comment on the app's server off the UI thread and tells the callback the answer.
 */
public class CommentDeleteTask extends AsyncTask<Void, Void, ActionMessage> {

    public interface CommentDeleteCallback {
        void handle(Exception e, ActionMessage result);
    }

    final ZhiyueModel zhiyueModel;
    final String commentId;
    CommentDeleteCallback callback;
    Exception error;

    public CommentDeleteTask(ZhiyueModel zhiyueModel, String commentId) {
        this.zhiyueModel = zhiyueModel;
        this.commentId = commentId;
    }

    public void start(CommentDeleteCallback callback) {
        this.callback = callback;
        execute();
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return zhiyueModel.deleteComment(commentId);
        } catch (Exception e) {
            // The callback gets the error with a null result. A server answer is handed over as
            // is, and its code is not checked here.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage result) {
        if (callback != null) {
            callback.handle(error, result);
        }
    }
}
