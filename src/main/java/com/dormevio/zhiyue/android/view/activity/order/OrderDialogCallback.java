/*
 * Success hook for the VIP order dialog. It raises the list activity's update counter and reloads
 * the list through the opening click's adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;

class OrderDialogCallback implements VipOrderDialog.VipDialogCallback {

    final OpenOrderDialogClick parentClick;

    OrderDialogCallback(OpenOrderDialogClick parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    public void onSuccess() {
        parentClick.holder.listActivity.updateCount++;
        parentClick.holder.listActivity.refreshList();
    }

}
