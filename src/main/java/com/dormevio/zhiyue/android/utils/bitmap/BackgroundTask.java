/*
 * Runs doInBackground on an AsyncTask worker and hands the result to onPostExecute on the UI
 * thread. Any exception is logged and delivered as a null result.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * A task whose background work may throw: a failure is logged and the result is null.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        // Each execute builds a fresh AsyncTask, so one instance may run several times. The
        // parameters are captured by the closure rather than passed to AsyncTask.execute.
        new AsyncTask<Void, Progress, Result>() {
            @Override
            protected Result doInBackground(Void... none) {
                try {
                    return BackgroundTask.this.doInBackground(params);
                } catch (Exception e) {
                    LogUtils.e("BackgroundTask", e);
                    // In onPostExecute, a subclass cannot tell a failure from a result that was
                    // legitimately null.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Result result) {
                BackgroundTask.this.onPostExecute(result);
            }
        }.execute();
    }
}
