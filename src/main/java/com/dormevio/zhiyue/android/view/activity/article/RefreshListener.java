/*
 * Passes comment list refresh requests straight to the activity's refreshArticle, so a refresh of
 * the comment list reloads the article itself.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentListController;

class RefreshListener implements CommentListController.OnRefreshListener {
    final ArticleForumActivity activity;

    RefreshListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }

    @Override
    public void onRefresh() {
        activity.refreshArticle();
    }
}
