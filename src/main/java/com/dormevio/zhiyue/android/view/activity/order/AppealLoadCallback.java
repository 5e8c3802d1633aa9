/*
 * Receives the result of an order fetch for the appeal screen: on success it stores the order on
 * the activity and then builds the view, and otherwise it shows the error as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class AppealLoadCallback implements OrderApi.OrderActionCallback {
    private final OrderCustomerAppealActivity activity;

    AppealLoadCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onResult(Exception ex, OrderOrderMeta orderMeta) {
        // A null meta with no exception also falls through to the toast branch.
        if (ex == null && orderMeta != null) {
            activity.order = orderMeta;
            activity.initView();
        } else {
            ToastUtils.showException(activity.getActivity(), ex);
        }
    }
}
