/*
 * Handles a pull-to-refresh on the comment list the same way as CommentPullRefreshListener, but
 * reaches the list view through the controller instead of holding its own reference.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.widget.ListView;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentListController.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 控制评论列表的下拉刷新
 */
class ReloadPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final CommentListController controller;
	final OnRefreshListener callback;

	ReloadPullRefreshListener(CommentListController controller, OnRefreshListener callback) {
		this.controller = controller;
		this.callback = callback;
	}

	/**
	 * If the list is already loading more, the pull is ended at once. Otherwise the footer goes
	 * into its no-more state, and the owner's callback runs, or reload when there is none.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!controller.listView.isLoadingMore()) {
			controller.listView.setNoMoreData();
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
