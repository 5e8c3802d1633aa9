/*
 * OK-button listener for the alert that DeleteResultCallback shows when a removal returns a
 * nonzero result; it keeps that callback as parent, and its click body consists of the trace enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteDialogOkListener implements ConfirmDialog.ConfirmListener {
    private final DeleteResultCallback parent;

    DeleteDialogOkListener(DeleteResultCallback parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
