/*
 * Runs ZhiyueModel.starArticle for one article on an AsyncTask background thread and reports on
 * the UI thread through success or fail; the star flag chooses between starring and unstarring.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Stars an article for the signed-in user, or takes the star back, on the server.
 */
public class LikeTask extends AsyncTask<Void, Void, Boolean> {

    /** Told whether the star (or unstar) went through. */
    public interface Callback {
        void success();

        void fail();
    }

    final ZhiyueModel zhiyueModel;
    final String articleId;
    final boolean star;
    final Callback callback;

    public LikeTask(ZhiyueModel zhiyueModel, String articleId, boolean star, Callback callback) {
        this.zhiyueModel = zhiyueModel;
        this.articleId = articleId;
        this.star = star;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            zhiyueModel.starArticle(articleId, star);
            return true;
        } catch (Exception e) {
            // Any exception counts as a failure and is dropped without logging; the caller only
            // learns that fail was called.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // done is never null, since doInBackground returns only true or false, so unboxing it
        // cannot throw.
        if (done) {
            callback.success();
        } else {
            callback.fail();
        }
    }
}
