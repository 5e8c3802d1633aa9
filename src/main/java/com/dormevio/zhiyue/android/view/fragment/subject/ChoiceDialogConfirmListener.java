/*
 * Confirm button of the VIP limit dialog. Like the cancel listener, it notifies the dialog's
 * fragment through onVipDialogClosed and then dismisses the dialog, so confirming does not take a
 * separate path here.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChoiceDialogConfirmListener implements View.OnClickListener {
    ChoiceDialogConfirmListener(ServiceProductEditFragment.VipLimitDialog limitDialog, ServiceProductEditFragment fragment){
        this.dialog = limitDialog;
        this.fragment = fragment;
    }
    final ServiceProductEditFragment.VipLimitDialog dialog;
    final ServiceProductEditFragment fragment;
    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Runs the same close callback as cancel before the dialog goes away.
        dialog.fragment.onVipDialogClosed();
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
