/*
 * Click handler on the share screen that passes the activity's current coupon to its shareCoupon
 * method.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponShareClickListener implements View.OnClickListener {
    final CouponCustomerInfoShareActivity activity;

    CouponShareClickListener(CouponCustomerInfoShareActivity couponCustomerInfoShareActivity) {
        this.activity = couponCustomerInfoShareActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // couponItem is read when the tap happens, so the listener can be attached before the
        // coupon is set, as long as the coupon is set before the user taps.
        this.activity.shareCoupon(this.activity.couponItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}
