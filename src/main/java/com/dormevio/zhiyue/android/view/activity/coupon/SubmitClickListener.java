/*
 * Confirm handler that calls the edit activity's submit when the dialog's button is pressed. It
 * adds only the click-tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements ConfirmDialog.ConfirmListener {
    final CouponDetailEditActivity activity;

    SubmitClickListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Submitting is done by the activity; the tapped view is not used.
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
