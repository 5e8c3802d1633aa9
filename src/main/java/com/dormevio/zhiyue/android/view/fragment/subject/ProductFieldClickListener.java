/*
 * Forwards clicks on the product edit fields to the fragment's onFieldClick, which receives the
 * clicked view and decides what to do based on it.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductFieldClickListener implements View.OnClickListener {
    ProductFieldClickListener(ServiceProductEditFragment fragment){
        this.fragment = fragment;
    }
    final ServiceProductEditFragment fragment;
    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The clicked view itself is passed on. AddressDialogConfirmListener calls the same method
        // again with the dialog's fieldView after a change is confirmed.
        fragment.onFieldClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
