/*
 * Timer task that moves focus to the given price field. When run, it makes the field focusable,
 * requests focus and calls PhoneUtils.updateSoftInput with the panel's activity and false.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

import java.util.TimerTask;

class DelayedFocusTask extends TimerTask {
    final PriceSelectPanel panel;

    final EditText priceText;

    DelayedFocusTask(PriceSelectPanel priceSelectPanel, EditText editText) {
        this.panel = priceSelectPanel;
        this.priceText = editText;
    }

    @Override
    public void run() {
        this.priceText.setFocusable(true);
        this.priceText.setFocusableInTouchMode(true);
        this.priceText.requestFocus();
        PhoneUtils.updateSoftInput(this.priceText, this.panel.activity, false);
    }
}
