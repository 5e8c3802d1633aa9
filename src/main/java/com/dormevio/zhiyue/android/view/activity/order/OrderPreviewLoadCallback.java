/*
 * Handles loading an order item for the preview screen: it shows the header progress while
 * loading, hides it on result, then shows an error toast or renders the item with the given
 * presenter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class OrderPreviewLoadCallback implements OrderApi.OrderDetailCallback {
    final OrderListPreviewActivity activity;
    final OrderDetailPresenter previewState;

    OrderPreviewLoadCallback(OrderListPreviewActivity activity,
            OrderDetailPresenter previewState) {
        this.activity = activity;
        this.previewState = previewState;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, OrderItemMeta item) {

        activity.findViewById(R.id.header_progress)
                .setVisibility(View.GONE);

        // A null item without an exception also takes the error path, so the toast then receives a
        // null exception.
        if (e != null || item == null)
            ToastUtils.showError(activity.getActivity(), e);
        else
            OrderListPreviewActivity.showPreview(activity, previewState, item);
    }
}
