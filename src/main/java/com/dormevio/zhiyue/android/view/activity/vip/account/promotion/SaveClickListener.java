/*
 * Click handler for the red-packet form's save button: it asks the activity to validate the form
 * and calls save only when validateForm returns true.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

/**
 * Saves the red packet when the form passes its checks.
 */
class SaveClickListener implements View.OnClickListener {
	final MyRedPackageCreateActivity activity;

	SaveClickListener(MyRedPackageCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForm()) {
			activity.save();
		}
	}
}
