/*
 * Handles the delete button on the order preview: it asks for confirmation showing the item title,
 * and the deletion itself runs only when the dialog's confirm listener fires.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class OrderDeleteClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;

    final OrderItemMeta meta;

    OrderDeleteClickListener(OrderListPreviewActivity activity, OrderItemMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {

        // The confirm listener gets this object so it can reach the activity and item later.
        ConfirmDialog.showConfirm(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(R.string.ask_order_delete),
                meta.getTitle(), new OrderDeleteConfirmListener(this));

    }
}
