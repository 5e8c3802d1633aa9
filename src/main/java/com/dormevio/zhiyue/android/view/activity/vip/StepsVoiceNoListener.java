/*
 * The negative button of the step flow's voice prompt: it sends the code to the captured number as
 * type "0" instead of by a voice call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * "No" on the steps voice prompt sends the code by SMS (type "0").
 */
class StepsVoiceNoListener implements ConfirmDialog.ConfirmListener {
	final StepsPhoneVerifyClickListener parentListener;
	final String text;

	StepsVoiceNoListener(final StepsPhoneVerifyClickListener parentListener, final String text) {
		this.parentListener = parentListener;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// text holds whatever was captured when the listener was built, and is passed as the
		// number argument.
		parentListener.activity.sendVerifyCode(text, "0");
	}
}
