/*
 * Toggles an article's like on the server from a background thread and reports back on the main
 * thread. like(Article, LikeCallback) flips the article's current agreed flag and calls onBegin at
 * once. A worker thread then sends the like, reloads the article and posts both results to the
 * callback. like(Article) wraps the callback given at construction, so the like view's selected
 * state follows the new flag before that callback hears of it.
 */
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

        /** The like went through; the callers of the preview name it onLiked. */
        default void onLikeResult(boolean agreed, LikeResult result, Article refresh) {
            // Forwarding to onLiked lets an implementer override either method; one that overrides
            // onLikeResult without calling up never reaches onLiked.
            onLiked(agreed, result, refresh);
        }

        default void onLiked(boolean agreed, LikeResult result, Article refresh) {
        }
    }

    final ZhiyueModel zhiyueModel;
    android.view.View likeView;
    LikeCallback callback;

    public LikeHandler(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** For a like button: it shows selected while the article is liked. */
    public LikeHandler(android.content.Context context, ZhiyueModel zhiyueModel, android.view.View likeView, LikeCallback callback) {
        this(zhiyueModel);
        this.likeView = likeView;
        this.callback = callback;
    }

    /** Toggles the like of the article for the callback given at construction. */
    public void like(Article article) {
        like(article, new LikeCallback() {
            public void onBegin() {
                callback.onBegin();
            }

            public void onLikeResult(boolean agreed, LikeResult result, Article refresh) {
                likeView.setSelected(agreed);
                callback.onLikeResult(agreed, result, refresh);
            }
        });
    }

    /** Toggles the like of the article; a failure is only logged. */
    public void like(Article article, final LikeCallback callback) {
        final String articleId = article.getId();
        // The request asks for the opposite of the state the article now shows: an article whose
        // isAgreed is true sends false, that is, an unlike.
        final boolean agree = !article.isAgreed();
        // Built on the caller's thread but bound to the main looper, so the result reaches the
        // callback on the UI thread whatever thread called like.
        final Handler handler = new Handler(Looper.getMainLooper());
        callback.onBegin();
        new Thread() {
            @Override
            public void run() {
                try {
                    final LikeResult result = zhiyueModel.likeArticle(articleId, agree);
                    // The reload starts only after the like call returns, so it follows the
                    // change. If either call throws, the callback hears nothing after onBegin.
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
