/*
 * Fetches the next page of orders for the current type, status and tag when the list asks for
 * more.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final OrderPlacedListActivity listActivity;

	LoadMoreListener(OrderPlacedListActivity orderPlacedListActivity) {
		listActivity = orderPlacedListActivity;
	}

	@Override
	public boolean loadMore() {
		boolean started = false;
		// A page is requested only when no load or refresh is running; the result reports whether
		// a request was started.
		if (!listActivity.isLoading() && !listActivity.isRefreshing()) {
			started = true;
			listActivity.orderApi.load(
					listActivity.type,
					listActivity.getOrderParam(),
					listActivity.pageSize,
					listActivity.new OrderListCallback(
							listActivity.refreshCount, listActivity.status,
							listActivity.tagName));
		}
		return started;
	}
}
