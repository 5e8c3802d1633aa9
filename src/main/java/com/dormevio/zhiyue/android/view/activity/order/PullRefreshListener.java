/*
 * On pull-to-refresh, reloads the orders if no load is running. If a load is already running, it
 * resets the orders instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final OrderPlacedListActivity listActivity;

	PullRefreshListener(OrderPlacedListActivity orderPlacedListActivity) {
		listActivity = orderPlacedListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		if (!listActivity.isLoading())
			listActivity.loadOrders();
		else
			listActivity.resetOrders();
	}
}
