/*
 * Click handler on the QR code screen that shares the current coupon through the activity's
 * shareCoupon. It performs no reload.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponRefreshClickListener implements View.OnClickListener {
    final CouponCustomerInfoQrcodeActivity activity;

    CouponRefreshClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity) {
        this.activity = couponCustomerInfoQrcodeActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // couponItem is read at tap time, so a coupon replaced by a later load is the one shared.
        this.activity.shareCoupon(this.activity.couponItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}
