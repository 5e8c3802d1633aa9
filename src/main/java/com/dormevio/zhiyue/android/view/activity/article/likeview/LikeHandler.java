package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Likes an article, or takes the like back when it is already liked, on the server, then
 * hands the callback the new state and the article as the server then holds it.
 */
public class LikeHandler {

    /** Told when the like starts and, on success, of its result. */
    public interface LikeCallback {
        void onBegin();

        void onLikeResult(boolean agreed, LikeResult result, Article refresh);
    }

    final ZhiyueModel zhiyueModel;

    public LikeHandler(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Toggles the like of the article; a failure is only logged. */
    public void like(Article article, final LikeCallback callback) {
        final String articleId = article.getId();
        final boolean agree = !article.isAgreed();
        final Handler handler = new Handler(Looper.getMainLooper());
        callback.onBegin();
        new Thread() {
            @Override
            public void run() {
                try {
                    final LikeResult result = zhiyueModel.likeArticle(articleId, agree);
                    final Article refresh = zhiyueModel.loadArticle(articleId);
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onLikeResult(agree, result, refresh);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e("LikeHandler", e);
                }
            }
        }.start();
    }
}
