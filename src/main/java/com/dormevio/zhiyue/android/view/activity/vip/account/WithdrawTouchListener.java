/*
 * Hides the soft keyboard when a touch starts on the withdraw view. Returning false leaves the
 * event unconsumed, so the view's normal touch handling still runs.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class WithdrawTouchListener implements View.OnTouchListener {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawTouchListener(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PhoneUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		}
		return false;
	}
}
