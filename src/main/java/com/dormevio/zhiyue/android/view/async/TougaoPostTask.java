/*
 * Runs the submitter's submit on a background thread between two UI-thread steps: onBegin first,
 * then onSubmitted followed by onSuccess or onFailure. An ActionMessage with code 0 counts as
 * success. Any other code, a null message or a thrown exception counts as failure.
 */
package com.dormevio.zhiyue.android.view.async;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Sends a post off the UI thread: the submitter makes the server calls and hears whether they
 * went through (code 0), then the listener is told on the UI thread.
 */
public class TougaoPostTask extends AsyncTask<Void, Void, ActionMessage> {

    /** Makes the calls that send the post and learns their outcome. */
    public interface Submitter {
        ActionMessage submit() throws Exception;

        void onSubmitted(boolean success, ActionMessage msg);
    }

    /** Told when the post begins to go out and how it went. */
    public interface Listener {
        void onBegin();

        void onSuccess(ActionMessage msg);

        void onFailure(ActionMessage msg);
    }

    final Submitter submitter;
    final Listener listener;

    public TougaoPostTask(Submitter submitter, Listener listener) {
        this.submitter = submitter;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onBegin();
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        ActionMessage msg;
        try {
            msg = submitter.submit();
        } catch (Exception e) {
            LogUtils.e("TougaoPostTask", e);
            // A thrown exception becomes a message with code -1 and the exception's text, so it
            // still reaches onFailure with a message.
            msg = new ActionMessage(-1, e.getMessage());
        }
        return msg;
    }

    @Override
    protected void onPostExecute(ActionMessage msg) {
        // The submitter is always told before the listener. A null msg from submit counts as
        // failure and is passed to onFailure as null.
        submitter.onSubmitted(msg != null && msg.getCode() == 0, msg);
        if (msg != null && msg.getCode() == 0) {
            listener.onSuccess(msg);
        } else {
            listener.onFailure(msg);
        }
    }
}
