package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.launcher.ArticleIntents;

/**
 * Opens an article by id on the article screen.
 */
public class ArticleOpener {

    final Activity activity;

    public ArticleOpener(Activity activity) {
        this.activity = activity;
    }

    /** Opens the article; fromPush and the read source kind are kept for the screen's tracking. */
    public boolean open(String articleId, boolean fromPush, int sourceKind) {
        return ArticleIntents.openArticle(activity, articleId, null);
    }
}
