/*
 * Asks for the page after the loader's last page only when the list is not fully loaded and not
 * refreshing; the return value tells whether a request was sent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderLoadMoreListener implements LoadMoreListView.LoadMoreListener {

    final OrderListLoader loader;

    OrderLoadMoreListener(OrderListLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean loadMore() {
        boolean canLoad = !loader.isAllDataLoaded() && !loader.isRefreshing();

        if (canLoad) {
            loader.orderApi.loadMoreOrders(loader.lastMetas, loader.new OrderPageLoadCallback());
            return true;
        } else
            return false;
    }
}
