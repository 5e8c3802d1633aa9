/*
 * Turns an article or an article id into a start of ArticleForumActivity, or of
 * TabloidArticleDetailActivity for tabloid items. The many open variants all end in one of those
 * two starts.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;

/**
 * Opens an article's screen from a list or feed.
 */
public class ArticleOpener {

    final Context context;

    public ArticleOpener(Context context) {
        // Same as passing false for fromPush.
        this(context, false);
    }

    /** fromPush: the article was reached from a notification. */
    public ArticleOpener(Context context, boolean fromPush) {
        this.context = context;
    }

    public void open(VoArticleDetail article) {
        ArticleForumActivity.start(context, article.getId(), article.getTitle());
    }

    /** Opens the article at a position of its page (a comment floor); the screen starts at its top here. */
    public void openAt(VoArticleDetail article, int position) {
        open(article);
    }

    /** Opens the article with this id; reply opens it to write a reply, source is where it came from. */
    public void openArticle(String articleId, boolean reply, int source) {
        // Starts the screen with a null title, unlike open(VoArticleDetail), since only the id is
        // known here.
        ArticleForumActivity.start(context, articleId, null);
    }

    /** Opens the tabloid view of the article articleId, at its tabloid item. */
    public void openTabloidArticle(String tabloidItemId, String articleId) {
        // The context must be an Activity, or this cast throws ClassCastException. The starter
        // takes articleId before tabloidItemId, the reverse of this method's order.
        TabloidArticleDetailActivity.start((android.app.Activity) context, articleId, tabloidItemId);
    }

    public void openTabloidItem(String tabloidItemId, String articleId) {
        // Same as openTabloidArticle, with the arguments in the same order.
        openTabloidArticle(tabloidItemId, articleId);
    }

    /** Opens the article with this id, as openArticle; the positions and flag change nothing here. */
    public void open(String articleId, boolean reply, int source, int position, boolean flag) {
        openArticle(articleId, reply, source);
    }

    /** Opens the article with this id, as openArticle. */
    public void open(String articleId, boolean reply, int source) {
        openArticle(articleId, reply, source);
    }
}
