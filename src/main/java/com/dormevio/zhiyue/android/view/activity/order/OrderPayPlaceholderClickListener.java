/*
 * Confirm-dialog listener whose click does no work of its own. It only reports the tap to the
 * NBSEventTraceEngine and VdsAgent hooks and leaves the OrderPayActivity it was given as it is, so
 * the screen stays open after the tap.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayPlaceholderClickListener implements ConfirmDialog.ConfirmListener {
    final OrderPayActivity activity;

    OrderPayPlaceholderClickListener(OrderPayActivity _activity) {
        activity = _activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
