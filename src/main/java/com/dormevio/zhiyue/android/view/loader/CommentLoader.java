/*
 * Fetches one page of an article's comments on an AsyncTask and reports it through
 * CommentLoadCallback on the UI thread. load picks the article id, tells the callback that loading
 * has begun, runs zhiyueModel.loadComments in the background, and maps the page or the error onto
 * the callback's arguments.
 */
package com.dormevio.zhiyue.android.view.loader;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * Loads an article's comments from the app's server, a page of 20 at a time, off the UI thread.
 */
public class CommentLoader {

    public interface CommentLoadCallback {
        void onLoadingMore();

        void onCommentsLoaded(List<ArticleComment> comments, String next, boolean hasMore,
                              List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e);
    }

    static final int PAGE_SIZE = 20;

    final ZhiyueModel zhiyueModel;
    final String articleId;

    /** articleId: the article whose comments load() fetches when it is given none. */
    public CommentLoader(ZhiyueModel zhiyueModel, String articleId) {
        this.zhiyueModel = zhiyueModel;
        this.articleId = articleId;
    }

    /** Entity type of a shop item's comments, which load by the loader's own id (the item). */
    public static final int ENTITY_TYPE_ORDER_ITEM = 2;

    /**
     * The page after the comment with id top (null: the first page) of the article articleId
     * (0, or a shop item's entity type: the loader's own article).
     */
    public void load(final String top, int offset, String username, int articleId, int entityType,
                     final CommentLoadCallback callback) {
        // The given id is used only when it is positive and the entity type is not an order item.
        // So 57 with entity type 0 loads "57", while 57 with type 2, or 0 with any type, loads the
        // loader's own id.
        final String article = articleId > 0 && entityType != ENTITY_TYPE_ORDER_ITEM ? String.valueOf(articleId) : this.articleId;
        // Called synchronously, before the task starts.
        callback.onLoadingMore();
        new AsyncTask<Void, Void, ZhiyueModel.Page<ArticleComment>>() {
            // Set in the background and read in onPostExecute, which AsyncTask runs after
            // doInBackground returns.
            Exception error;

            @Override
            protected ZhiyueModel.Page<ArticleComment> doInBackground(Void... params) {
                try {
                    return zhiyueModel.loadComments(article, top, PAGE_SIZE);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ZhiyueModel.Page<ArticleComment> page) {
                if (page == null) {
                    callback.onCommentsLoaded(null, null, false, null, 0, null, error);
                } else {
                    // There is more unless next is "-1", so a null next counts as more. total is
                    // this page's size, and winners and hot are always null.
                    callback.onCommentsLoaded(page.items, page.next, !"-1".equals(page.next), null,
                            page.items.size(), null, null);
                }
            }
        }.execute();
    }
}
