/*
 * Wraps a Callable in an AsyncTask. onBegin runs on the UI thread before the work, the call runs
 * on a background thread, and handle then gets the error, result and caller's id on the UI thread.
 * A null callback is allowed and skips both notices.
 */
package com.dormevio.zhiyue.android.view.async;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.concurrent.Callable;

/**
 * Runs one call to the app's server off the UI thread and hands its result (or error) to a
 * callback on the UI thread.
 */
public class ActionTask<T> extends AsyncTask<Void, Void, T> {

    /** Told when the call begins and its result, with the number the caller gave: ActionHelper's callback. */
    public interface ActionCallback<T> extends ActionHelper.ActionCallback<T> {
    }

    /** Told when an action begins and the server's answer to it. */
    public interface ShareResultCallback {
        void onBegin();

        void handle(Exception e, ActionMessage msg);
    }

    private final Callable<T> call;
    private final ActionCallback<T> callback;
    private final int id;
    /**
     * Set on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private Exception error;

    public ActionTask(Callable<T> call, ActionCallback<T> callback, int id) {
        this.call = call;
        this.callback = callback;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected T doInBackground(Void... params) {
        try {
            return call.call();
        } catch (Exception e) {
            // A failure becomes a null result with error set; a call that itself returns null also
            // gives null, but with no error.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        if (callback != null) {
            callback.handle(error, result, id);
        }
    }
}
