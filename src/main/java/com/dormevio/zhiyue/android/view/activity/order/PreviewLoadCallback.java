/*
 * Callback for loading an order item's details into OrderPlacePreviewActivity. While loading,
 * progress shows and the body hides; once loaded, the body reappears and onDataLoaded receives the
 * item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class PreviewLoadCallback implements OrderApi.OrderDetailCallback {
    final OrderPlacePreviewActivity activity;

    PreviewLoadCallback(OrderPlacePreviewActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        // INVISIBLE keeps the body's layout space, so the screen does not reflow when the body is
        // shown again.
        activity.findViewById(R.id.body).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinish(Exception e, OrderItemMeta meta) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null || meta == null) {
            // On an error or a null item the body stays hidden and only a toast is shown.
            ToastUtils.showError(activity.getActivity(), e);
            return;
        }

        activity.findViewById(R.id.body).setVisibility(View.VISIBLE);

        activity.onDataLoaded(meta);
    }
}
