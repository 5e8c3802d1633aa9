/*
 * Makes one price option exclusive when its box is checked. It unchecks the two other boxes, makes
 * their rows clickable and its own row unclickable, and writes "0" into the price field in a fixed
 * color. A change to false is ignored, so the false callbacks caused by another option clearing
 * this box change nothing.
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

class FreeOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PriceSelectPanel panel;

    final CheckBox customPriceBox;

    final CheckBox negotiableBox;

    final LinearLayout customPriceLayout;

    final LinearLayout negotiableLayout;

    final EditText priceText;

    final LinearLayout freeLayout;

    FreeOptionCheckListener(PriceSelectPanel priceSelectPanel, CheckBox checkBox, CheckBox checkBox2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, EditText editText) {
        this.panel = priceSelectPanel;
        this.customPriceBox = checkBox;
        this.negotiableBox = checkBox2;
        this.customPriceLayout = linearLayout;
        this.negotiableLayout = linearLayout2;
        this.freeLayout = linearLayout3;
        this.priceText = editText;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        if (checked) {
            this.customPriceBox.setChecked(false);
            this.negotiableBox.setChecked(false);
            // The selected row stops taking clicks while the other two rows take them again.
            this.customPriceLayout.setClickable(true);
            this.negotiableLayout.setClickable(true);
            this.freeLayout.setClickable(false);
            this.priceText.setText("0");
            this.priceText.setTextColor(this.panel.activity.getResources().getColor(R.color.iOS7_c__district));
            // PhoneUtils.updateSoftInput gets true here, whereas PriceEditEnableListener passes
            // false after focusing the field.
            PhoneUtils.updateSoftInput(this.priceText, this.panel.activity, true);
        }
    }
}
