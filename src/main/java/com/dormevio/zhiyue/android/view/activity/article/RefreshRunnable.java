package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Asks the comment list to update with mode 2.
 */
class RefreshRunnable implements Runnable {
    final ArticleForumActivity activity;

    RefreshRunnable(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.commentList.update(2);
    }
}
