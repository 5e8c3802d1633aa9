/*
 * Handles the results of load-more requests from CommentListController.loadMore. It appends a page
 * to the adapter, or replaces the data once when a pending flag is set, and updates the footer
 * state.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import com.dormevio.zhiyue.android.api.network.error.NetworkException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

import java.util.List;

import org.apache.http.HttpException;

class MoreCommentCallback implements CommentLoader.CommentLoadCallback {

    final  CommentListController controller;

    MoreCommentCallback(CommentListController controller) {
        this.controller = controller;
    }

    /**
     * Puts the list into its loading-more state when the loader reports a fetch in progress.
     */
    @Override
    public void onLoadingMore() {
        controller.listView.setLoadingMore();
    }

    /**
     * On an error, a toast is shown, and only network or HTTP errors re-enable load-more so the
     * user can retry; other errors leave hasMore as it was. A null or empty page ends paging.
     * Whatever the outcome, any running pull-to-refresh is ended.
     */
    @Override
    public void onCommentsLoaded(List<ArticleComment> comments, String next, boolean hasMore,
                                 List<GrabWinnerMeta> winners, int total,List<ArticleComment> hot, Exception e) {
        TraceUtils.beginTracer("ForumPostController_get_more_comment_data");
        if (e != null) {
            ToastUtils.showError(controller.activity, e);
            if (e instanceof NetworkException || e instanceof HttpException) {
                // 网络异常时保留加载更多
                controller.updateHasMore(true);
            }
        } else if (null == comments || comments.size() == 0) {
            controller.updateHasMore(false);
        } else {
            controller.hot = hot;
            if(controller.activity instanceof ArticleForumActivity||controller.activity instanceof ArticleSecondHandActivity){
                ((ArticleForumActivity)controller.activity).setHotComments(hot);
            }

            // pendingSetData, set by appendFloorComments, makes this one result replace the list
            // on ArticleForumNewActivity, after which the flag is cleared.
            if (controller.activity instanceof ArticleForumNewActivity && controller.pendingSetData) {
                controller.adapter.setData(comments);
                controller.pendingSetData = false;
            } else {
                controller.adapter.appendData(comments);
            }
            if(controller.winnerListListener != null){
                controller.winnerListListener.setList(winners);
            }

            // Here the flag comes from the loader's hasMore, not from next.
            controller.updateHasMore(hasMore);
        }
        controller.onRefreshDone();
        TraceUtils.endTracer("ForumPostController_get_more_comment_data");
    }

}
