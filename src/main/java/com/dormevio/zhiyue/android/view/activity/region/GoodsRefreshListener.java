/*
 * Pull-to-refresh handler. It starts a fresh load only when the activity's loader is idle;
 * otherwise it calls finishRefresh instead of starting a second load.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final SecondGoodsListActivity activity;

	GoodsRefreshListener(SecondGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loader.isLoading()) {
			activity.loadData(true);
		} else {
			activity.finishRefresh();
		}
	}
}
