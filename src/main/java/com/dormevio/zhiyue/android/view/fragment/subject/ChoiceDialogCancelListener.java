/*
 * Cancel button of the VIP limit dialog. It tells the dialog's fragment that the dialog was closed
 * and then dismisses the dialog. Its body does the same as the confirm listener, so both buttons
 * lead to the same state.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChoiceDialogCancelListener implements View.OnClickListener {
    ChoiceDialogCancelListener(ServiceProductEditFragment.VipLimitDialog limitDialog, ServiceProductEditFragment fragment){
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
        // The fragment is notified before dismissal, through the dialog's own fragment reference
        // rather than the stored one.
        dialog.fragment.onVipDialogClosed();
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
