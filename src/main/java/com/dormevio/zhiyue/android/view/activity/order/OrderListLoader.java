/*
 * Drives paged loading of the order list. The constructor wires pull-to-refresh and scroll
 * listeners onto the list view and starts the first load. Each request gets a new
 * OrderPageLoadCallback, which reports to the caller's callback, keeps the latest page for
 * load-more and sets whether the list offers more data.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public class OrderListLoader {

    public interface OrderListLoaderCallback {
        public void onOrdersLoaded(OrderItemMetas metas, boolean requestComplete);

        public void onLoadFailed(String error);
    }

    final OrderApi orderApi;
    final ZhiyueModel zhiyueModel;

    final LoadMoreListView listView;
    final View loadingView;
    final OrderListLoaderCallback callback;
    /**
     * Latest loaded page, which the load-more listener hands back to the API to fetch the page
     * after it; null until the first load succeeds.
     */
    OrderItemMetas lastMetas = null;

    public OrderListLoader(ZhiyueModel zhiyueModel, LoadMoreListView listView, View loadingView,
            OrderListLoaderCallback callback) {
        this.zhiyueModel = zhiyueModel;
        this.listView = listView;
        this.loadingView = loadingView;
        this.orderApi = new OrderApi(zhiyueModel);
        this.callback = callback;

        listView.setOnRefreshListener(new OrderRefreshListener(this));
        listView.setOnScrollListener(new OrderListScrollListener(this));

        loadOrders(false);
    }

    private void updateLoadMoreState(boolean either) {

        if (!either)
            listView.setNoMoreData();
        else
            listView.setMore(new OrderLoadMoreListener(this));

    }

    public void loadOrders(boolean refresh) {
        orderApi.loadOrderList(new OrderPageLoadCallback(), refresh);
    }

    class OrderPageLoadCallback implements OrderApi.OrderLoadCallback {

        @Override
        public void onBegin() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(Exception e, OrderItemMetas metas, int code, boolean either) {
            if (e != null) {
                callback.onLoadFailed(e.getMessage());
            } else {
                callback.onOrdersLoaded(metas, either);
                // lastMetas changes only on success, so after a failure load-more continues from
                // the last good page.
                lastMetas = metas;
                updateLoadMoreState(either);
            }

            // This runs on success and failure alike, so neither the refresh indicator nor the
            // loading view stays visible after a result.
            stopRefreshing();

            loadingView.setVisibility(View.GONE);
        }
    }

    final boolean isAllDataLoaded() {
        return listView.isAllDataLoaded();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    private void stopRefreshing() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final void destroy() {
        stopRefreshing();
    }
}
