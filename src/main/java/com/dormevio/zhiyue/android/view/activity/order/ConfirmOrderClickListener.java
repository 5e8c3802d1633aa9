/*
 * Confirms the current order from the confirm button: it hands the button to the disable helper,
 * shows a progress message, and sends a confirm request for the activity's order id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderGroupProductOrderListActivity activity;

    ConfirmOrderClickListener(OrderGroupProductOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.disableView(activity.rootView
                .findViewById(R.id.btn_confirm));

        activity.showProgress(R.string.order_dealing_shop_text);
        OrderApi orderApi = new OrderApi(
                ((ZhiyueApplication) activity.getApplication())
                        .getZhiyueModel());
        // The callback is an inner-class instance of the activity, so it reaches that activity's
        // state, and it carries the confirmed-text resource for the result.
        orderApi.confirmOrder(activity.orderId,
                activity.new OrderStatusCallback(
                        R.string.order_confirmed_shop_text));
    }
}
