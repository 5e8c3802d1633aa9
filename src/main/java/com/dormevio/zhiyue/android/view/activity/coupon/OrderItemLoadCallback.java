/*
 * Shows the header progress while an order detail loads. When loading ends it hides the progress,
 * and if an order arrived it displays the order on the activity and caches it as shop info under
 * the coupon's item id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class OrderItemLoadCallback implements OrderApi.OrderDetailCallback {
    final CouponCustomerDetailCheckActivity activity;

    OrderItemLoadCallback(CouponCustomerDetailCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderLoaded(Exception error, OrderItemMeta orderFormItem) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // When no order arrives, only the progress is hidden: nothing is shown and nothing is
        // cached.
        if (orderFormItem != null) {
            this.activity.showOrderItemMeta(orderFormItem);
            // cache the shop info for the coupon in the clip manager
            ((ZhiyueApplication) this.activity.getApplication()).getZhiyueModel().getOrderManagers().getCouponClipManager().addShopInfo(this.activity.couponItem.getItemId(), orderFormItem);
        }
    }
}
