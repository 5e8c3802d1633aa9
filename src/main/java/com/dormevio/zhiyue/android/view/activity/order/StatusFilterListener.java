/*
 * On picking a status tab, stores the status and tag name on the activity, raises refreshCount and
 * resets the list. It then starts a load through the activity's loader and calls
 * setRefreshing(false) on the pull list. Later page loads read the stored status and tag.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class StatusFilterListener implements OrderStatusTabs.OnTabSelectedListener {
	final OrderPlacedListActivity listActivity;

	StatusFilterListener(OrderPlacedListActivity orderPlacedListActivity) {
		listActivity = orderPlacedListActivity;
	}

	@Override
	public void onTabSelected(int status, String tagName) {
		listActivity.status = status;
		listActivity.tagName = tagName;
		listActivity.refreshCount++;
		listActivity.resetOrders();
		listActivity.loader.load(null, 0, "", false);
		listActivity.pullToRefreshList.setRefreshing(false);
	}
}
