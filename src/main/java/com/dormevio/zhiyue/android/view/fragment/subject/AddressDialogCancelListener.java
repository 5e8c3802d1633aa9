/*
 * Closes the address confirmation dialog when its cancel button is clicked, without applying any
 * change. The instrumentation calls bracket the dismissal, so any new work belongs between the
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressDialogCancelListener implements View.OnClickListener {
    /**
     * Keeps the dialog so the click can dismiss it. The fragment passed in is stored, but this
     * handler does not read it.
     */
    AddressDialogCancelListener(ServiceProductEditFragment.EditConfirmDialog confirmDialog, ServiceProductEditFragment fragment){
        this.dialog = confirmDialog;
        this.fragment = fragment;
    }
    final ServiceProductEditFragment.EditConfirmDialog dialog;
    final ServiceProductEditFragment fragment;
    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Only dismisses the dialog. Nothing is written back to the fragment, so the pending
        // change is dropped.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
