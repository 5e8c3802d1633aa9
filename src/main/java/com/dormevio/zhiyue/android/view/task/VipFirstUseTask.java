/*
 * Writes a settings flag through the model on a background thread, with no callback.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Records that the VIP system has been used once on this device.
 */
public class VipFirstUseTask extends AsyncTask<Void, Void, Void> {

    private final ZhiyueApplication app;

    public VipFirstUseTask(Activity activity) {
        // The activity's application must be a ZhiyueApplication for this cast to succeed.
        this.app = (ZhiyueApplication) activity.getApplication();
    }

    @Override
    protected Void doInBackground(Void... params) {
        app.getZhiyueModel().getSettings().saveVipUsed();
        return null;
    }
}
