/*
 * Runs the activity's coupon deletion when the confirm dialog's button is pressed. It adds only
 * the tracing calls around the call to deleteCoupon.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteClickListener implements ConfirmDialog.ConfirmListener {
    final CouponDetailEditActivity activity;

    DeleteClickListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The work is delegated to the activity; the tapped view is not used.
        activity.deleteCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
