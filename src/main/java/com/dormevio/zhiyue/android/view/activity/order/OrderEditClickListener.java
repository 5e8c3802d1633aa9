/*
 * Opens the order edit screen for the previewed item when its edit control is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

class OrderEditClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;

    final OrderItemMeta meta;

    OrderEditClickListener(OrderListPreviewActivity activity, OrderItemMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("ITEM_ID", meta.getItemId());

        // Passing the item id with mode 1 is the existing-item case, in contrast to the null id
        // and mode 0 used for a new order.
        OrderDetailEditActivity.start(activity.getActivity(),
                meta.getItemId(), 1);
    }
}
