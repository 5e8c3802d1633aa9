/*
 * Runs the reverse-article load off the UI thread, using the model taken from the controller when
 * the task is built. Nothing reaches the UI afterwards, since the task returns null and has no
 * post-execute step.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Loads the signed-in user's own articles, newest first, into the model's reverse-article
 * manager once per run of the app.
 */
class ReverseArticleTask extends AsyncTask<Void, Void, Void> {

    final ZhiyueModel zhiyueModel;

    ReverseArticleTask(MainActivityController controller) {
        this.zhiyueModel = controller.zhiyueModel;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            zhiyueModel.getMyArticleReverseManager().load(zhiyueModel);
        } catch (Exception e) {
            LogUtils.e("ReverseArticleTask", e);
        }
        return null;
    }
}
