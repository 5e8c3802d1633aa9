/*
 * Delayed focus step for PriceEditDialog's price field, which showPriceDialog schedules on a Timer
 * 500 ms ahead. When run, it makes the field focusable, focuses it and calls
 * PhoneUtils.updateSoftInput with the dialog's activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

import java.util.TimerTask;

class DelayedPriceFocusTask extends TimerTask {
    final PriceEditDialog owner;

    final EditText priceText;

    DelayedPriceFocusTask(PriceEditDialog priceEditDialog, EditText editText) {
        this.owner = priceEditDialog;
        this.priceText = editText;
    }

    @Override
    public void run() {
        this.priceText.setFocusable(true);
        this.priceText.setFocusableInTouchMode(true);
        this.priceText.requestFocus();
        PhoneUtils.updateSoftInput(this.priceText, this.owner.activity, false);
    }
}
