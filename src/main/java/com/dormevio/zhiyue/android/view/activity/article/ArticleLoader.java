/*
 * Fetches the article on a new background thread and posts the outcome back through a main-looper
 * Handler, so the activity's fields and callbacks are only touched on the UI thread. One load
 * reads the article, the admin URLs and, for a signed-in user, whether the article is starred. Any
 * exception goes to onArticleFailed instead.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Loads the screen's article from the server off the UI thread and hands it to the screen.
 */
class ArticleLoader {

    final ArticleForumActivity activity;

    ArticleLoader(ArticleForumActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the article; start is where its comments start (0: from the first), and with
     * showLoading the screen shows the loading state until it comes.
     */
    void load(int start, boolean showLoading) {
        if (showLoading) {
            activity.loadState.showLoading();
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // The id is read once, on the calling thread, so changing the activity's articleId after
        // this call does not affect the running load.
        final String articleId = activity.articleId;
        new Thread() {
            @Override
            public void run() {
                try {
                    final Article article = activity.zhiyueModel.loadArticle(articleId);
                    final UserMeAdminUrls adminUrls = activity.zhiyueModel.loadAdminUrls();
                    // With no user id the starred query is skipped and starred is false.
                    final boolean starred = activity.zhiyueModel.getUserId() != null
                            && activity.zhiyueModel.isArticleStarred(articleId);
                    handler.post(new Runnable() {
                        public void run() {
                            // Both fields are set before onArticleLoaded so that it can already
                            // use them.
                            activity.adminUrls = adminUrls;
                            activity.starred = starred;
                            activity.onArticleLoaded(article);
                        }
                    });
                } catch (final Exception e) {
                    // Any failure of the three calls ends up here, and nothing from a partial
                    // result is stored on the activity.
                    handler.post(new Runnable() {
                        public void run() {
                            activity.onArticleFailed(e);
                        }
                    });
                }
            }
        }.start();
    }
}
