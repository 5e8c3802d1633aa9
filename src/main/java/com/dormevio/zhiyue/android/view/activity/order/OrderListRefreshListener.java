/*
 * Handles pull-to-refresh on the order list by calling the controller's load with true.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	private final OrderListController orderList;
	OrderListRefreshListener(OrderListController orderList) {
		this.orderList = orderList;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// If a load is already running, no second load is started, and onRefreshComplete dismisses
		// the pull indicator at once.
		if (!orderList.isLoading()) {
			orderList.load(true);
		}else{
			refreshView.onRefreshComplete();
		}
	}
}
