/*
 * Opens the order placement screen for a shop item when its view is tapped. It builds the intent
 * from the current coupon's shop name and the stored item id and starts it. It then tracks a
 * shop-sourced read event for the coupon and the item.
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
class ShopIntentClickListener implements View.OnClickListener {
    final CouponCustomerDetailCheckActivity activity;
    final String itemId;

    ShopIntentClickListener(CouponCustomerDetailCheckActivity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // couponItem and its shop are read at click time, so both must be set before this listener
        // fires.
        Intent intent = OrderPreviewLauncher.createOrderPlaceIntent(this.activity.getActivity(), this.activity.couponItem.getShop().getName(), this.itemId);
        this.activity.startActivity(intent);
        TrackUtils.track(ArticleLinkFactory.create(this.activity.couponItem.getId(), this.itemId, 0, ArticleLinkFactory.ReadSource.SHOP));
        NBSEventTraceEngine.onClickEventExit();
    }
}
