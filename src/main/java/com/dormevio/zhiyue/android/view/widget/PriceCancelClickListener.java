/*
 * Cancel handler for PriceEditDialog. It closes the dialog without calling the price listener,
 * then toggles the soft keyboard through the dialog's InputMethodManager.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceCancelClickListener implements View.OnClickListener {
    final PriceEditDialog owner;

    final Dialog dialog;

    PriceCancelClickListener(PriceEditDialog priceEditDialog, Dialog dialog) {
        this.owner = priceEditDialog;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        this.dialog.dismiss();
        // toggleSoftInput flips the keyboard's state rather than hiding it, so the outcome depends
        // on whether it was showing when the dialog closed.
        this.owner.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
