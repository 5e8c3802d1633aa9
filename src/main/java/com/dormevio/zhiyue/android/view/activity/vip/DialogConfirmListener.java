/*
 * Confirm-button handler for the activity's confirm dialog. It closes and releases the dialog,
 * then asks the activity to send a verification code using the values captured when the listener
 * was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	/**
	 * Both values are fixed at construction and passed unchanged to sendVerifyCode on confirm.
	 */
	final String text;
	final String verifyType;

	DialogConfirmListener(final VipSnsLoginBindPhoneVerifyActivity activity, final String text, final String verifyType) {
		this.activity = activity;
		this.text = text; this.verifyType = verifyType;
	}

	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this, dialog, which);
		// Dismiss must run before the field is nulled, because the dialog is reached only through
		// activity.confirmDialog.
		activity.confirmDialog.dismiss();
		activity.confirmDialog = null;
		// Runs after the dialog is released, so any new dialog that sendVerifyCode opens can take
		// the field.
		activity.sendVerifyCode(text, verifyType);
	}
}
