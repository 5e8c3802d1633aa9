/*
 * Confirm-button handler for the dialog opened by ShowDeleteDialogListener. It reaches the edit
 * activity through that parent listener and calls deleteCoupon on it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements ConfirmDialog.ConfirmListener {
    final ShowDeleteDialogListener parentListener;

    DeleteConfirmListener(ShowDeleteDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The activity comes from the parent listener, so this listener shares the activity that
        // opened the dialog.
        parentListener.activity.deleteCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
