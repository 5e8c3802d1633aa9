/*
 * Opens the placed-order detail screen for the row's order id when an order row is tapped, with
 * the fixed arguments "0" and 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderGroupItemBinder binder;
    final OrderOrderMeta meta;

    OrderDetailClickListener(OrderGroupItemBinder binder, OrderOrderMeta item) {
        this.binder = binder;
        this.meta = item;
    }

    @Override
    public void onClick(View v) {
        OrderPlacedDetailActivity.start(binder.activity.getActivity(), meta.getOrderId(), "0", 1);
    }
}
