/*
 * Runs the model's blockUser call in an AsyncTask's background step and hands a Result to the
 * callback in onPostExecute. Exceptions are caught and stored in the Result instead of being
 * thrown, so the callback runs for a failure too. The callback must check exception before it uses
 * actionMessage.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Blocks a member for the signed-in user on the server: their posts are no longer shown.
 */
public class UserBlockTask extends AsyncTask<Void, Void, UserBlockTask.Result> {

    /** Told of the block's result. */
    public interface Callback {
        void onBlockResult(Result result);
    }

    /** The server's message, or the exception that stopped the block. */
    public static class Result {
        public Exception exception;
        public ActionMessage actionMessage;
    }

    final ZhiyueModel zhiyueModel;
    final String userId;
    final Callback callback;

    public UserBlockTask(ZhiyueModel zhiyueModel, String userId, Callback callback) {
        this.zhiyueModel = zhiyueModel;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result result = new Result();
        try {
            // If blockUser throws, actionMessage stays null and exception is set; otherwise
            // exception stays null.
            result.actionMessage = zhiyueModel.blockUser(userId);
        } catch (Exception e) {
            result.exception = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // The callback is called without a null check, so the constructor must be given one.
        callback.onBlockResult(result);
    }
}
