/*
 * Confirm-dialog listener that closes the OrderPayActivity when its button is tapped; the tap is
 * reported to the NBSEventTraceEngine and VdsAgent hooks.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayFinishFirstClickListener implements ConfirmDialog.ConfirmListener {
    final OrderPayActivity activity;

    OrderPayFinishFirstClickListener(OrderPayActivity _activity) {
        activity = _activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // finish runs between the enter and exit trace calls, so the traced click covers the
        // closing of the payment screen.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
