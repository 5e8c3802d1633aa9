/*
 * Handles the results of fresh loads started by CommentListController. It replaces the adapter's
 * data, passes hot comments to forum screens and winners to the listener, and updates the footer.
 * It ends any running pull-to-refresh once the result is handled.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.network.error.NetworkException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

import java.util.List;

import org.apache.http.HttpException;

class NewCommentCallback implements CommentLoader.CommentLoadCallback {

    final CommentListController controller;

    NewCommentCallback(CommentListController controller) {
        this.controller = controller;
    }

    /**
     * Puts the list into its loading-more state when the loader reports a fetch in progress.
     */
    @Override
    public void onLoadingMore() {
        controller.listView.setLoadingMore();
    }

    @Override
    public void onCommentsLoaded(List<ArticleComment> comments, String next, boolean hasMore,
                                 List<GrabWinnerMeta> winners, int total,List<ArticleComment> hot, Exception e) {
        TraceUtils.beginTracer("ForumPostController_get_new_comment_data");

        // A toast shows the error; only network or HTTP errors re-enable load-more, and the
        // current list is kept in every error case.
        if (e != null) {
            ToastUtils.showError(controller.activity, e);
            if (e instanceof NetworkException || e instanceof HttpException) {
                // 网络异常时保留加载更多
                controller.updateHasMore(true);
            }
        } else if (null == comments) {
            ToastUtils.showHint(controller.activity, R.string.no_more);
            controller.updateHasMore(false);
        } else if (comments.size() == 0) {
            controller.listView.footerHolder.footerView.setVisibility(View.GONE);
            controller.updateHasMore(false);
            controller.adapter.setData(comments);
            if(controller.activity instanceof ArticleForumActivity||controller.activity instanceof ArticleSecondHandActivity){
                ((ArticleForumActivity)controller.activity).setHotComments(hot);
            }
        } else {
            // Hot comments are stored for addComment before the list is replaced.
            controller.hot = hot;
            if(controller.activity instanceof ArticleForumActivity||controller.activity instanceof ArticleSecondHandActivity){
                ((ArticleForumActivity)controller.activity).setHotComments(hot);
            }
            controller.adapter.setData(comments);
            if(controller.winnerListListener != null){
                controller.winnerListListener.setList(winners);
            }

            // Paging continues according to the loader's hasMore.
            controller.updateHasMore(hasMore);
        }
        controller.onRefreshDone();
        TraceUtils.endTracer("ForumPostController_get_new_comment_data");
    }

}
