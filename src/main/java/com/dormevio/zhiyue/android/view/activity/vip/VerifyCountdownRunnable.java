/*
 * Runnable that runs one tick of the verification resend countdown. It shows the remaining
 * seconds, decrements the activity's counter, and either reschedules itself through the activity
 * or swaps the wait layout for the send layout when the counter reaches zero.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class VerifyCountdownRunnable implements Runnable {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	VerifyCountdownRunnable(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	public void run() {
		// stop counting down once the verify layout is gone
		if (View.GONE == activity.findViewById(R.id.lay_verify_phone).getVisibility()) {
			// Returning here ends the chain, since the tick is not rescheduled.
			return;
		}
		((TextView) activity.findViewById(R.id.text_verify_wait)).setText(String.format(
				activity.getString(R.string.verify_code_waiting_second), activity.countdownSeconds));
		// The text shows the value before the decrement: starting at 3, the ticks display 3, 2 and
		// 1, and the tick that shows 1 leaves 0 and stops.
		activity.countdownSeconds--;
		if (activity.countdownSeconds <= 0) {
			activity.findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
			activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
		} else {
			// Each tick schedules only the next one, so there is one pending tick at a time unless
			// the activity schedules others.
			activity.scheduleCountdown();
		}
	}
}
