/*
 * Handles a tap on the shop entry of the product detail screen by first reporting a product
 * action. When the screen was opened from the shop, it closes the detail screen. Otherwise it
 * opens the order place preview for the activity's order item and records an article link event
 * for the product.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopEntryClickListener implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    ShopEntryClickListener(OrderProductDetailInfoActivity orderProductDetailInfoActivity) {
        this.activity = orderProductDetailInfoActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ZhiyueApplication.instance.getTrackInfo().actionId = "19";
        TrackUtils.trackProductAction("1", ZhiyueApplication.instance.getTrackInfo().serialNum, ZhiyueApplication.instance.getTrackInfo().entranceId, ZhiyueApplication.instance.getTrackInfo().goodId, ZhiyueApplication.instance.getTrackInfo().actionId);
        // With fromShop set, the activity finishes instead of starting a preview on top of itself.
        if (this.activity.fromShop) {
            this.activity.finish();
        } else {
            OrderPreviewLauncher.openOrderPlacePreview(this.activity.getActivity(), this.activity.orderItem);
            // The article link event is tracked only on the preview path; the finish path records
            // nothing beyond the product action above.
            TrackUtils.trackEvent(ArticleLinkFactory.create(this.activity.product.getId(), this.activity.orderItem.getItemId(), 0, ArticleLinkFactory.ReadSource.SHOP));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
