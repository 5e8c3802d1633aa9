/*
 * On tap, loads the full order item for the row and hands the result to the list activity's item
 * callback built for that same meta.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class OrderItemDetailClickListener implements View.OnClickListener {

    final OrderListActivity.ViewHolder itemHolder;
    final OrderItemMeta meta;

    OrderItemDetailClickListener(OrderListActivity.ViewHolder itemHolder, OrderItemMeta meta) {
        this.itemHolder = itemHolder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        // A new API object is built on each click from the application's shared model.
        OrderApi orderApi = new OrderApi(((ZhiyueApplication) itemHolder.activity.getApplication())
                .getZhiyueModel());

        orderApi.loadOrderItem(meta.getItemId(), true, true, true, "0", "1", "2", "3",
                itemHolder.activity.new OrderItemCallback(meta));
    }
}
