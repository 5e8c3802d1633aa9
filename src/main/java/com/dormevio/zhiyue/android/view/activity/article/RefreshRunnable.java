package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Loads the comment list again from its first page, at position 2.
 */
class RefreshRunnable implements Runnable {
    final ArticleForumActivity activity;

    RefreshRunnable(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.commentList.loadPage(2);
    }
}
