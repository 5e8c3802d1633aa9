/*
 * Switches the price form to a typed price when its box is checked. It clears the two other option
 * boxes, swaps which rows take clicks, empties and recolors the price field, then focuses it and
 * calls PhoneUtils.updateSoftInput at once. A change to false is ignored.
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

class PriceEditEnableListener implements CompoundButton.OnCheckedChangeListener {
    final PriceSelectPanel panel;

    final CheckBox freeBox;

    final LinearLayout freeLayout;

    final CheckBox negotiableBox;

    final LinearLayout negotiableLayout;

    final LinearLayout customPriceLayout;

    final EditText priceText;

    PriceEditEnableListener(PriceSelectPanel priceSelectPanel, CheckBox checkBox, LinearLayout linearLayout, CheckBox checkBox2, LinearLayout linearLayout2, LinearLayout linearLayout3, EditText editText) {
        this.panel = priceSelectPanel;
        this.freeBox = checkBox;
        this.freeLayout = linearLayout;
        this.negotiableBox = checkBox2;
        this.negotiableLayout = linearLayout2;
        this.customPriceLayout = linearLayout3;
        this.priceText = editText;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        if (checked) {
            this.freeBox.setChecked(false);
            this.freeLayout.setClickable(true);
            this.negotiableBox.setChecked(false);
            this.negotiableLayout.setClickable(true);
            // Its own row stops taking clicks while the free and negotiable rows take them again.
            this.customPriceLayout.setClickable(false);
            this.priceText.setText("");
            // The text was just emptied, so the length is 0 and the cursor goes to the start.
            int length = VdsAgent.trackEditTextSilent(this.priceText).toString().length();
            this.priceText.setSelection(length);
            // This color resource differs from the one the other option listeners give the "0"
            // they write.
            this.priceText.setTextColor(this.panel.activity.getResources().getColor(R.color.iOS7_f0__district));
            // Focusability is set before requestFocus, which has no effect on a view that cannot
            // take focus.
            this.priceText.setFocusable(true);
            this.priceText.setFocusableInTouchMode(true);
            this.priceText.requestFocus();
            PhoneUtils.updateSoftInput(this.priceText, this.panel.activity, false);
        }
    }
}
