/*
 * Keeps the save button of MyRedPackageCreateActivity in step with its amount fields after every
 * edit.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the save button once all three amounts are entered.
 */
class InputTextWatcher implements TextWatcher {
	final MyRedPackageCreateActivity activity;

	InputTextWatcher(MyRedPackageCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every change, including deletions, so clearing any field disables the save
		// button again.
		activity.saveButton.setEnabled(activity.hasValidAmounts());
	}
}
