/*
 * Opens CouponCustomerDetailInfoActivity for the coupon currently held by the QR code screen,
 * passing that screen's source along with the value 1.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponDetailOpenClickListener implements View.OnClickListener {
    final CouponCustomerInfoQrcodeActivity activity;

    CouponDetailOpenClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity) {
        this.activity = couponCustomerInfoQrcodeActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // couponItem is read when tapped, not when the listener is built, so a coupon replaced
        // later by CouponQrcodeLoadCallback is the one opened.
        CouponCustomerDetailInfoActivity.start(this.activity.getActivity(), this.activity.couponItem, this.activity.getSource(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
