/*
 * Pull-to-refresh handler: reloads the order list from the start unless the list reports all data
 * loaded, in which case it only ends the refresh indicator through destroy.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderListLoader loader;

    OrderRefreshListener(OrderListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!loader.isAllDataLoaded()) {
            loader.loadOrders(true);
        } else
            loader.destroy();
    }
}
