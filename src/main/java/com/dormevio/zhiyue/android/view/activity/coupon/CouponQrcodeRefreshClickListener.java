/*
 * Confirm-dialog handler on the QR code screen. When confirmed it calls deleteCoupon on the
 * activity, the same action CouponDeleteConfirmListener takes, but it holds the activity directly
 * rather than through a click-listener owner.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponQrcodeRefreshClickListener implements ConfirmDialog.ConfirmListener {
    final CouponCustomerInfoQrcodeActivity activity;

    CouponQrcodeRefreshClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity) {
        this.activity = couponCustomerInfoQrcodeActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        this.activity.deleteCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
