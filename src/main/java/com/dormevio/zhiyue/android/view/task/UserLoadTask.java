/*
 * Loads a user through the model. An optional progress display and an optional callback are
 * attached with chained setters before execute. onPreExecute shows progress before calling
 * onBeginLoad. onPostExecute hides it before calling handle, so the indicator is gone by the time
 * the result is handled.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.commen.ProgressListener;

/**
 * Loads a user by id from the server off the UI thread and tells the callback on the UI thread.
 */
public class UserLoadTask extends AsyncTask<Void, Void, User> {

    /** Told when the load begins and how it ended. */
    public interface Callback {
        void onBeginLoad();

        void handle(Exception e, User user);
    }

    final ZhiyueModel model;
    final String userId;
    Callback callback;
    ProgressListener progressListener;
    Exception error;

    public UserLoadTask(ZhiyueModel model, String userId) {
        this.model = model;
        this.userId = userId;
    }

    public UserLoadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public UserLoadTask setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    @Override
    protected void onPreExecute() {
        // Either listener may be absent; each one is checked for null separately.
        if (progressListener != null) {
            progressListener.showProgress();
        }
        if (callback != null) {
            callback.onBeginLoad();
        }
    }

    @Override
    protected User doInBackground(Void... params) {
        try {
            return model.loadUser(userId);
        } catch (Exception e) {
            error = e;
            // A failure reaches handle as the error with a null user. Progress is hidden on both
            // outcomes.
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        if (progressListener != null) {
            progressListener.hideProgress();
        }
        if (callback != null) {
            callback.handle(error, user);
        }
    }
}
