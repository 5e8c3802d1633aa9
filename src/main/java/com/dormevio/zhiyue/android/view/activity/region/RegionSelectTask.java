/*
 * Sets the member's region from a region id. onPreExecute shows a progress dialog, and
 * doInBackground fetches the region and keeps the host from params. onPostExecute closes the
 * dialog and then either toasts a failure or stores the region on the current user, saves the
 * user, opens the main frame and finishes the activity. params must hold a MainHost at index 0 and
 * the region id String at index 1.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * Sets the region the guide marked (params: the main host, the region id): the region loads from
 * the server behind a progress dialog, goes on the member's record, and the main screen opens.
 * A region that can't be had toasts and leaves the guide open.
 */
class RegionSelectTask extends AsyncTask<Object, Void, PortalRegion> {

    final LayoutInflater inflater;
    final ZhiyueApplication application;
    final Activity activity;
    /**
     * Set in doInBackground from params[0] and read in onPostExecute, which AsyncTask runs after
     * it on the UI thread.
     */
    MainHost host;
    Dialog progress;

    RegionSelectTask(LayoutInflater inflater, ZhiyueApplication application, Activity activity) {
        this.inflater = inflater;
        this.application = application;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progress = ConfirmDialog.showProgressDialog(activity, inflater, R.string.region_loading);
    }

    @Override
    protected PortalRegion doInBackground(Object... params) {
        host = (MainHost) params[0];
        try {
            return application.getZhiyueModel().loadRegion((String) params[1]);
        } catch (Exception e) {
            // Any failure becomes null, which onPostExecute treats as the region being
            // unavailable.
            return null;
        }
    }

    @Override
    protected void onPostExecute(PortalRegion region) {
        progress.dismiss();
        if (region == null) {
            ToastUtils.show(activity, R.string.set_region_failed);
            return;
        }
        User user = application.getZhiyueModel().getUser();
        // With no user the region isn't stored, yet the main frame still opens.
        if (user != null) {
            user.setRegion(region);
            application.saveUser();
        }
        MainFrameLauncher.launchByAppType(activity, application, host, null);
        // Finishing after the launch takes this activity off the back stack.
        activity.finish();
    }
}
