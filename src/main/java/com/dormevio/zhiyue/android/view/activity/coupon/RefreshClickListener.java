/*
 * Starts a refresh of the shown coupon when its view is tapped, handing the activity's couponItem
 * back to refreshCoupon between the click tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final CouponCustomerDetailCheckActivity activity;

    RefreshClickListener(CouponCustomerDetailCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The coupon is read at click time, so the refresh uses whatever item the last load
        // installed.
        this.activity.refreshCoupon(this.activity.couponItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}
