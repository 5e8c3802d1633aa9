/*
 * Runs one query on an AsyncTask and delivers the outcome to an ActionCallback. onBegin comes
 * before the work starts; handle comes with the error or the result and the tag once it ends. Both
 * run on the UI thread, where execute must be called. All query overloads receive the same
 * ResultHolder, so anything written in one is seen by the later ones. A failure is either thrown,
 * which skips the remaining overloads, or stored in the holder's e field; the thrown one wins. An
 * instance runs once, as AsyncTask allows.
 */
package com.dormevio.zhiyue.android.view.service;

import android.os.AsyncTask;

/**
 * Runs a query off the UI thread and hands its result, or the exception it threw, to a callback
 * on the UI thread. A subclass overrides the one query method whose holder it names; the holder
 * names are one object seen under different names, so each override fills the same result.
 * Callers hand it raw callbacks and run it with no parameters or an empty Void array, so its
 * parameters are plain objects.
 */
public abstract class ActionHelper<T> extends AsyncTask<Object, Void, Object> {

    /** Told when the query starts and when it ends with its error or result and the tag. */
    public interface ActionCallback<T> {
        void onBegin();

        void handle(Exception e, T result, int tag);
    }

    public class Result {
        public T result;
        /** How many items a "more" query added. */
        public int count;
        /** An error the query hands on in place of throwing it. */
        public Exception e;
    }

    public class ActionResult extends Result {
    }

    public class QueryResult extends ActionResult {
    }

    public class ResultHolder extends QueryResult {
    }

    private ActionCallback<T> callback;
    private Exception error;
    private final ResultHolder holder = new ResultHolder();
    protected int tag;

    public ActionHelper<T> setCallback(ActionCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    protected void query(Result result) throws Exception {
    }

    protected void query(ActionResult result) throws Exception {
    }

    protected void query(QueryResult result) throws Exception {
    }

    protected void query(ResultHolder result) throws Exception {
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The casts choose each overload at compile time, so the four calls always run in this
            // order; a subclass that overrides only one gets just that call doing work.
            query((Result) holder);
            query((ActionResult) holder);
            query((QueryResult) holder);
            query(holder);
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object ignored) {
        if (callback != null) {
            if (error == null) {
                // A thrown exception takes precedence over holder.e. When neither is set the
                // result goes out; on any error the result is passed as null.
                error = holder.e;
            }
            callback.handle(error, error == null ? holder.result : null, tag);
        }
    }

    /**
     * Uploads the image files to the app's server, off the UI thread; returns the stored images'
     * ids joined by ";".
     */
    protected String uploadImages(java.util.List images) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (Object image : images) {
            java.io.File file = new java.io.File(String.valueOf(image));
            String data = android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(file.toPath()),
                    android.util.Base64.NO_WRAP);
            String reply = com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getZhiyueModel().request("POST",
                    "images", new org.json.JSONObject().put("name", file.getName()).put("data", data).toString());
            // Ids are joined with ";" and nothing before the first, so ids i1 and i2 give "i1;i2"
            // and an empty list gives an empty string. A failure throws mid-loop, and images
            // already uploaded stay stored.
            ids.append(ids.length() > 0 ? ";" : "").append(new org.json.JSONObject(reply).getString("id"));
        }
        return ids.toString();
    }
}
