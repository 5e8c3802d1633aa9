/*
 * Pauses Glide image requests while the order list is dragged or flung, and resumes them once
 * scrolling settles to idle, so image loading waits until the list stops moving.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderListScrollListener2 implements LoadMoreListView.ScrollStateListener {
	
	private final OrderListController orderList;
	OrderListScrollListener2(OrderListController orderList) {
		this.orderList = orderList;
	}

	/**
	 * Only changes of scroll state matter here, so per-frame scroll positions are ignored.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// The list view's context is cast to Activity to scope Glide, so the list must be
			// hosted by an Activity.
			Glide.with((Activity) orderList.listView.getContext()).resumeRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			Glide.with((Activity) orderList.listView.getContext()).pauseRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			Glide.with((Activity) orderList.listView.getContext()).pauseRequests();
			break;
		}
	}
}
