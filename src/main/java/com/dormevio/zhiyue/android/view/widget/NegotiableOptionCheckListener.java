/*
 * Selects one price option and clears the others. When its box turns checked, it unchecks the two
 * other boxes, re-enables clicks on their rows, blocks clicks on its own row and writes "0" into
 * the price field. A change to false does nothing, which keeps the option listeners from undoing
 * each other.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NegotiableOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PriceSelectPanel panel;

    final CheckBox freeBox;

    final CheckBox customPriceBox;

    final LinearLayout freeLayout;

    final LinearLayout customPriceLayout;

    final EditText priceText;

    final LinearLayout negotiableLayout;

    NegotiableOptionCheckListener(PriceSelectPanel priceSelectPanel, CheckBox checkBox, CheckBox checkBox2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, EditText editText) {
        this.panel = priceSelectPanel;
        this.freeBox = checkBox;
        this.customPriceBox = checkBox2;
        this.freeLayout = linearLayout;
        this.customPriceLayout = linearLayout2;
        this.negotiableLayout = linearLayout3;
        this.priceText = editText;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        if (checked) {
            // Unchecking a box that is already unchecked fires no callback, so only the previously
            // selected box notifies its listener.
            this.freeBox.setChecked(false);
            this.customPriceBox.setChecked(false);
            this.freeLayout.setClickable(true);
            this.customPriceLayout.setClickable(true);
            this.negotiableLayout.setClickable(false);
            this.priceText.setText("0");
            // The "0" gets the iOS7_c__district color, as FreeOptionCheckListener uses, and the
            // keyboard call also passes true.
            this.priceText.setTextColor(this.panel.activity.getResources().getColor(R.color.iOS7_c__district));
            PhoneUtils.updateSoftInput(this.priceText, this.panel.activity, true);
        }
    }
}
