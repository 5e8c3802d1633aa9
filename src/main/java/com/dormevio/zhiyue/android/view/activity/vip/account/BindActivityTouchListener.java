/*
 * Hides the soft keyboard when a touch starts on the card-binding view. Returning false leaves the
 * event unconsumed, so the view's normal touch handling still runs.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class BindActivityTouchListener implements View.OnTouchListener {
	final VipAccountCardBindActivity activity;

	BindActivityTouchListener(VipAccountCardBindActivity activity) {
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
