/*
 * Confirm handler for PriceEditDialog. It parses the field and rejects anything that fails to
 * parse or is not above zero with the order_price_failed toast, leaving the dialog open. Otherwise
 * it reports the value to the owner's listener, dismisses the dialog and toggles the keyboard.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceOkClickListener implements View.OnClickListener {
    final PriceEditDialog owner;

    final EditText priceText;

    final Dialog dialog;

    PriceOkClickListener(PriceEditDialog priceEditDialog, EditText editText, Dialog dialog) {
        this.owner = priceEditDialog;
        this.priceText = editText;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        double parseDouble;
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        try {
            // Empty text throws and lands in the catch; "0." parses to 0.0 and is refused by the
            // next check.
            parseDouble = Double.parseDouble(VdsAgent.trackEditTextSilent(this.priceText).toString());
        } catch (Exception e) {
            ToastUtils.showToast(this.owner.activity, R.string.order_price_failed);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Each early return still calls onClickEventExit to pair the enter call.
        if (parseDouble <= 0.0d) {
            ToastUtils.showToast(this.owner.activity, R.string.order_price_failed);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A null listener skips reporting, but the dialog still closes.
        if (this.owner.listener != null) {
            this.owner.listener.onPriceSelected(parseDouble);
        }
        this.dialog.dismiss();
        // The toggle runs after dismissal, as on cancel.
        this.owner.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
