/*
 * Opens the shop's order-placing screen from the QR code screen with the shop name and id, then
 * records a SHOP read-tracking link for the current coupon and shop id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponShopOpenClickListener implements View.OnClickListener {
    final CouponCustomerInfoQrcodeActivity activity;
    final String shopId;

    CouponShopOpenClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity, String shopId) {
        this.activity = couponCustomerInfoQrcodeActivity;
        this.shopId = shopId;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The name comes from couponItem.getShop(), which CouponShopInfoLoadCallback fills in,
        // while the id is the one given to this listener. The shop must therefore be set on the
        // coupon before a tap reaches this line.
        Intent createOrderPlaceIntent = OrderPreviewLauncher.createOrderPlaceIntent(this.activity.getActivity(), this.activity.couponItem.getShop().getName(), this.shopId);
        this.activity.startActivity(createOrderPlaceIntent);
        TrackUtils.track(ArticleLinkFactory.create(this.activity.couponItem.getId(), this.shopId, 0, ArticleLinkFactory.ReadSource.SHOP));
        NBSEventTraceEngine.onClickEventExit();
    }
}
