/*
 * Makes the same star or unstar call as LikeTask, but on a plain Thread, with a Handler on the
 * main looper carrying the outcome back and with failures logged. Each star call starts its own
 * thread, so calls made one after another are not ordered against each other.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Stars an article for the signed-in user, or takes the star back, on the server; the callback
 * hears on the UI thread whether it went through.
 */
public class StarActionHelper {

    public interface Callback {
        void success();

        void fail();
    }

    final ZhiyueModel zhiyueModel;

    public StarActionHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void star(final String articleId, final boolean star, final Callback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                boolean done;
                try {
                    zhiyueModel.starArticle(articleId, star);
                    done = true;
                } catch (Exception e) {
                    LogUtils.e("StarActionHelper", e);
                    done = false;
                }
                // done is assigned in both the try and the catch, so it is not effectively final
                // and the lambda below needs this copy.
                final boolean success = done;
                handler.post(() -> {
                    if (success) {
                        callback.success();
                    } else {
                        callback.fail();
                    }
                });
            }
        }.start();
    }
}
