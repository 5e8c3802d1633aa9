/*
 * Connects the list's load-more trigger to the controller and starts a fetch only when the list is
 * neither loading more nor refreshing.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentLoadMoreHandler implements LoadMoreListView.LoadMoreListener {

	final CommentListController controller;

	CommentLoadMoreHandler(CommentListController controller) {
		this.controller = controller;
	}

	/**
	 * Returns true only when a load was started. For example, it returns false while a
	 * pull-to-refresh is running, so a refresh and a page fetch are not started together from
	 * here.
	 */
	@Override
	public boolean onLoadMore() {
		boolean hasLoadMoreMethod = false;
		if (!controller.listView.isLoadingMore() && !controller.listView.isRefreshing()) {
			controller.loadMore(controller.loader);
			hasLoadMoreMethod = true;
		}
		return hasLoadMoreMethod;
	}

}
