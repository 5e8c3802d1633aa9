/*
 * Confirm-dialog listener that finishes the OrderPayActivity when tapped, reporting the tap to the
 * NBSEventTraceEngine and VdsAgent hooks first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayFinishSecondClickListener implements ConfirmDialog.ConfirmListener {
    final OrderPayActivity activity;

    OrderPayFinishSecondClickListener(OrderPayActivity _activity) {
        activity = _activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The activity is finished after the click is reported and before the exit trace call, so
        // the trace spans the close.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
