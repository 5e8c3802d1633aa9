/*
 * Handles a pull-to-refresh on the comment list by resetting the footer and then reloading, either
 * through the owner's callback or the controller's reload.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.widget.ListView;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentListController.OnRefreshListener;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 控制评论列表的下拉刷新
 */
class CommentPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final LoadMoreListView listView;
	final OnRefreshListener callback;
    final CommentListController controller;

    CommentPullRefreshListener(CommentListController controller, LoadMoreListView listView, OnRefreshListener callback) {
        this.controller = controller;
        this.listView = listView;
        this.callback = callback;
    }

	/**
	 * A pull that arrives while a page is loading more is ended at once. Otherwise the footer is
	 * put into its no-more state before the refresh starts, and the load callbacks set it again
	 * from the result.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!listView.isLoadingMore()) {
			listView.setNoMoreData();
            if (callback != null) {
                callback.onRefresh();
            } else {
                controller.reload();
            }
		} else {
			controller.onRefreshDone();
		}
	}

}
