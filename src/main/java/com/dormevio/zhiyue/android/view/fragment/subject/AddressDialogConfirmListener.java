/*
 * Handles the confirm button of the address confirmation dialog. It applies the pending change on
 * the dialog's own fragment, re-runs that fragment's field click handling for the dialog's field
 * view, and then closes the dialog.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressDialogConfirmListener implements View.OnClickListener {
    AddressDialogConfirmListener(ServiceProductEditFragment.EditConfirmDialog confirmDialog, ServiceProductEditFragment fragment){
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
        // Reaches the fragment through the dialog rather than the stored field. The change must be
        // applied before the field click is replayed, so that the replay sees the updated state.
        dialog.fragment.applyConfirmedChange();
        dialog.fragment.onFieldClick(dialog.fieldView);
        // Dismissal comes last, so the dialog's fieldView is still read while the dialog is open.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
