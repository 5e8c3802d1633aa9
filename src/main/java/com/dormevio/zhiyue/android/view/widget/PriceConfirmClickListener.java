/*
 * Confirm handler of PriceSelectPanel that reports the chosen option to the panel's priceListener
 * and closes the dialog. The boxes are tested in the order negotiable, free, custom, and the first
 * checked one wins. With none checked, the listener is not called but the dialog still closes. A
 * custom price that fails to parse or is not above zero shows order_price_failed and leaves the
 * dialog open.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceConfirmClickListener implements View.OnClickListener {

    final PriceSelectPanel panel;

    final Dialog dialog;

    final CheckBox negotiableBox;

    final CheckBox freeBox;

    final CheckBox customPriceBox;

    final EditText priceText;

    PriceConfirmClickListener(PriceSelectPanel priceSelectPanel, Dialog dialog, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, EditText editText) {
        this.panel = priceSelectPanel;
        this.dialog = dialog;
        this.negotiableBox = checkBox;
        this.freeBox = checkBox2;
        this.customPriceBox = checkBox3;
        this.priceText = editText;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        double parseDouble;
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // With no listener there is nothing to report, so the dialog just closes.
        if (this.panel.priceListener == null) {
            this.dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (this.negotiableBox.isChecked()) {
            this.panel.priceListener.onPriceSelected(0.0d, true);
        } else if (this.freeBox.isChecked()) {
            this.panel.priceListener.onPriceSelected(0.0d, false);
        } else if (this.customPriceBox.isChecked()) {
            try {
                // Text such as "" or "abc" throws and lands in the catch, while "12.5" gives 12.5.
                parseDouble = Double.parseDouble(VdsAgent.trackEditTextSilent(this.priceText).toString());
            } catch (Exception e) {
                ToastUtils.showToast(this.panel.activity, R.string.order_price_failed);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Zero and negative values are refused the same way, so "0" or "-3" also keep the
            // dialog open.
            if (parseDouble <= 0.0d) {
                ToastUtils.showToast(this.panel.activity, R.string.order_price_failed);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            this.panel.priceListener.onPriceSelected(parseDouble, false);
            // Only the custom-price path toggles the soft keyboard; the negotiable and free paths
            // go straight to dismiss.
            this.panel.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
