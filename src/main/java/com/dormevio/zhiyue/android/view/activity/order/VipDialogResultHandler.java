/*
 * Success callback for the VIP order dialog that returns RESULT_OK with the detail activity's
 * result intent and then closes that activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;

class VipDialogResultHandler implements VipOrderDialog.VipDialogCallback {
    final OrderDetailVipClickListener parentListener;

    VipDialogResultHandler(OrderDetailVipClickListener orderDetailVipClickListener) {
        parentListener = orderDetailVipClickListener;
    }

    @Override
    public void onSuccess() {
        // The activity is reached through the parent listener's activity field, and the result is
        // set before close runs.
        Intent intent = parentListener.activity.getResultIntent();
        parentListener.activity.setResult(Activity.RESULT_OK, intent);
        parentListener.activity.close();
    }
}
