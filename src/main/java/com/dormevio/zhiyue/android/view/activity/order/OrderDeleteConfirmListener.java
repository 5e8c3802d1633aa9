/*
 * Confirm-button handler for the delete dialog: it takes the activity and item from the click
 * listener that created it and asks the preview activity to delete the item with "0".
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener;

class OrderDeleteConfirmListener implements ConfirmListener {
    final OrderDeleteClickListener parent;

    OrderDeleteConfirmListener(OrderDeleteClickListener parent) {
        this.parent= parent;

    }

    @Override
    public void onClick(View v) {
        OrderListPreviewActivity.deleteItem(parent.activity,
                parent.meta,
                String.valueOf(0));

    }
}
