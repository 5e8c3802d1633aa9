/*
 * Refreshes the model's user on a background thread and notifies the listener only on success.
 * Failures are logged and not reported to the caller.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Loads the signed-in member of the VIP system, then tells its listener.
 */
public class VendorQueryTask extends AsyncTask<Void, Void, Boolean> {

    public interface VendorQueryListener {
        void success();
    }

    private final ZhiyueApplication app;
    private VendorQueryListener listener;

    public VendorQueryTask(Activity activity) {
        // The activity's application must be a ZhiyueApplication, or this cast throws
        // ClassCastException. Only the application is kept, not the activity.
        this.app = (ZhiyueApplication) activity.getApplication();
    }

    public VendorQueryTask setCallback(VendorQueryListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            app.getZhiyueModel().loadUser();
            return true;
        } catch (Exception e) {
            LogUtils.e("VendorQueryTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // ok is never null, because doInBackground always returns a boolean.
        if (ok && listener != null) {
            listener.success();
        }
    }
}
