/*
 * Opens the order placement preview for one order item when its view is tapped. It then records a
 * shop-sourced read event built from the current coupon's id and the item's id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener implements View.OnClickListener {
    final CouponCustomerDetailCheckActivity activity;
    final OrderItemMeta orderItem;

    OrderItemClickListener(CouponCustomerDetailCheckActivity activity, OrderItemMeta orderItem) {
        this.activity = activity;
        this.orderItem = orderItem;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        OrderPreviewLauncher.openOrderPlacePreview(this.activity.getActivity(), this.orderItem);
        // activity.couponItem is read at click time, not when the listener is built, so a coupon
        // must already be loaded before this runs.
        TrackUtils.track(ArticleLinkFactory.create(this.activity.couponItem.getId(), this.orderItem.getItemId(), 0, ArticleLinkFactory.ReadSource.SHOP));
        NBSEventTraceEngine.onClickEventExit();
    }
}
