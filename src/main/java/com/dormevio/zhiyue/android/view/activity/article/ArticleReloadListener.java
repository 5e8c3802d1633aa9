/*
 * Retry handler for the load-state view: calls the activity's reload first, then has its article
 * loader load with 0 and true.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleReloadListener implements LoadStateView.RetryListener {
    final ArticleForumActivity activity;

    ArticleReloadListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.LoadStateView.RetryListener
    public void onRetry() {
        this.activity.reload();
        this.activity.articleLoader.load(0, true);
    }
}
