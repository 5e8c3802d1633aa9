/*
 * Answers the list's request for more orders by starting a load from the controller's cursor, with
 * a LoadMoreCallback from the controller to receive the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderListLoadMoreListener implements LoadMoreListView.LoadMoreListener {
	
	private final OrderListController orderList;
	
	OrderListLoadMoreListener(OrderListController orderList) {
		this.orderList = orderList;
	}

	// 追载更多 func
	@Override
	public boolean loadMore() {
		// The load starts only when the controller reports no load or refresh under way. The false
		// branch tells the list that nothing started.
		if (!orderList.isLoading() && !orderList.isRefreshing()) {
			orderList.orderLoader.loadMore(orderList.cursor, orderList.new LoadMoreCallback());
			return true;
		}else{
			return false;
		}
	}
}
