/*
 * Confirm-dialog listener that ends the OrderPayActivity on tap, with the tap reported to the
 * NBSEventTraceEngine and VdsAgent hooks.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayFinishFourthClickListener implements ConfirmDialog.ConfirmListener {
    final OrderPayActivity activity;

    OrderPayFinishFourthClickListener(OrderPayActivity _activity) {
        activity = _activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Closing the payment screen is the only work, done inside the enter and exit trace pair
        // so the traced click spans it.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
