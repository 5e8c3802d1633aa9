/*
 * Reformats an amount field to two decimals whenever it loses focus. It is attached to the fields
 * of MyRedPackageCreateActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;
import android.widget.EditText;

/**
 * When an amount field loses focus, a number typed there is shown with two decimals, e.g. "10"
 * becomes "10.00".
 */
class AmountFocusListener implements View.OnFocusChangeListener {
	final MyRedPackageCreateActivity activity;

	AmountFocusListener(MyRedPackageCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus does nothing, so the text is never rewritten while the user is typing.
		if (hasFocus) {
			return;
		}
		EditText input = (EditText) v;
		try {
			// Rounds to two places, e.g. "3.456" becomes "3.46" and "10" becomes "10.00".
			input.setText(String.format("%.2f", Float.parseFloat(input.getText().toString())));
		} catch (NumberFormatException e) {
			// Nothing typed, or not a number: left as it is.
		}
	}
}
