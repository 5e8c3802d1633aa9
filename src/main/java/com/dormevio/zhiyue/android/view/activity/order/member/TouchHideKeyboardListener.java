/*
 * Hides the soft keyboard when a touch begins on the watched view in MemberGroupNoticeActivity.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {

	final MemberGroupNoticeActivity activity;

	TouchHideKeyboardListener(MemberGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN triggers the hide, so one gesture calls it once.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			PhoneUtils.hideKeyboard(v, activity.getApplicationContext(), true);
		// Returning false leaves the event unconsumed, so the view still handles its own clicks
		// and scrolls.
		return false;
	}

}
