/*
 * Closes the coupon detail activity when the user presses the confirm button of a dialog built
 * with this listener. The close is wrapped in the same click tracing enter and exit calls that the
 * other listeners use.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements ConfirmDialog.ConfirmListener {
    final CouponCustomerDetailCheckActivity activity;

    FinishClickListener(CouponCustomerDetailCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
