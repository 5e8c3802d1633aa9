/*
 * Connects the order list loader to the list screen: loaded pages replace the adapter's list, and
 * failures show a notice with the error text appended to a fixed prefix.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.util.List;

class OrderListLoadCallback implements OrderListLoader.OrderListLoaderCallback {

    final OrderListActivity activity;

    OrderListLoadCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrdersLoaded(OrderItemMetas metas, boolean requestComplete) {
        List<OrderItemMeta> items = metas.getItems();
        // A null or empty page leaves the current list as it is instead of clearing it.
        if (items != null && items.size() != 0) {
            activity.orderAdapter.setList(metas.getItems());
        }
    }

    @Override
    public void onLoadFailed(String error) {
        activity.showNotice("获取订单失败:" + error);
    }
}
