/*
 * Handles the server's answer on whether a code may be sent, for the step flow. On success it
 * sends the code to the phone captured at construction, using the activity's verifyType.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.request.VerifyCodeRequest;

/**
 * The server's answer whether a code may go to the number: code 0 sends it, otherwise the reason
 * shows.
 */
class StepsVerifyCodeCallback implements VerifyCodeRequest.Callback {
	final StepsPhoneVerifyClickListener parentListener;
	final String phone;

	StepsVerifyCodeCallback(final StepsPhoneVerifyClickListener parentListener, final String phone) {
		this.parentListener = parentListener;
		this.phone = phone;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, ActionMessage message) {
		VipStepsActivity activity = parentListener.activity;
		// A thrown exception or a missing message gives the generic failure toast. A non-zero code
		// shows the server's own message, and only code 0 goes on to send.
		if (e != null || message == null) {
			activity.showToast(R.string.action_fail);
		} else if (message.getCode() != 0) {
			activity.notice(message.getMessage());
		} else {
			activity.sendVerifyCode(phone, activity.verifyType);
		}
	}
}
