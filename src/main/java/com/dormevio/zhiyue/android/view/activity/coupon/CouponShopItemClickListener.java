/*
 * Opens the order preview for one shop item shown on the QR code screen. It then records a
 * read-tracking link that ties the current coupon id to that item id with the SHOP source.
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
class CouponShopItemClickListener implements View.OnClickListener {
    final CouponCustomerInfoQrcodeActivity activity;
    final OrderItemMeta item;

    CouponShopItemClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity, OrderItemMeta orderItemMeta) {
        this.activity = couponCustomerInfoQrcodeActivity;
        this.item = orderItemMeta;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        OrderPreviewLauncher.openOrderPlacePreview(this.activity.getActivity(), this.item);
        // Tracking runs after the preview is launched, using the item fixed at construction and
        // the coupon read at tap time. The 0 is passed unchanged to ArticleLinkFactory.create.
        TrackUtils.track(ArticleLinkFactory.create(this.activity.couponItem.getId(), this.item.getItemId(), 0, ArticleLinkFactory.ReadSource.SHOP));
        NBSEventTraceEngine.onClickEventExit();
    }
}
