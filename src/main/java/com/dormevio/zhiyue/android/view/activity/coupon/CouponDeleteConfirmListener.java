/*
 * Confirm handler for the delete dialog opened by CouponDeleteClickListener. It reaches the
 * activity through that owner and calls deleteCoupon, so deletion runs only after the user
 * confirms.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponDeleteConfirmListener implements ConfirmDialog.ConfirmListener {
    final CouponDeleteClickListener owner;

    CouponDeleteConfirmListener(CouponDeleteClickListener couponDeleteClickListener) {
        this.owner = couponDeleteClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        this.owner.activity.deleteCoupon();
        // This exit call pairs with the enter call made at the top of the method.
        NBSEventTraceEngine.onClickEventExit();
    }
}
