/*
 * Calls the edit activity's saveCoupon when the save control is tapped. The call is wrapped in the
 * click-tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveClickListener implements View.OnClickListener {
    final CouponDetailEditActivity activity;

    SaveClickListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Saving is done entirely by the activity; the view is not used.
        activity.saveCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
