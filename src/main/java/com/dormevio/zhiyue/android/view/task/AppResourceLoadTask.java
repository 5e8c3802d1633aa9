/*
 * Runs the app-resource reload on a background thread and reports back on the UI thread through
 * ResourceHelper.Callback. doInBackground stores any exception in error. onPostExecute reads error
 * to decide whether to mark the application loaded, then always calls the callback if one is set.
 * setCallback has to be called before execute, or the result is not heard.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.view.helper.ResourceHelper;

/**
 * Loads the app's record with its clips and headlines again, marks it loaded, and hands it to the
 * callback.
 */
public class AppResourceLoadTask extends AsyncTask<Void, Void, AppResource> {

    private final ZhiyueApplication app;
    private ResourceHelper.Callback callback;
    private Exception error;

    public AppResourceLoadTask(ZhiyueApplication app) {
        this.app = app;
    }

    public AppResourceLoadTask setCallback(ResourceHelper.Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AppResource doInBackground(Void... params) {
        try {
            AppResource resource = app.getZhiyueModel().loadAppResource();
            // If loading the headlines throws, the resource that already loaded is dropped, and
            // the callback gets null with the error.
            app.getZhiyueModel().loadHeadLines();
            return resource;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppResource resource) {
        // The loaded flag is set only when both model calls succeeded.
        if (error == null) {
            app.setAppResourceLoaded(true);
        }
        if (callback != null) {
            callback.onResult(error, resource);
        }
    }
}
