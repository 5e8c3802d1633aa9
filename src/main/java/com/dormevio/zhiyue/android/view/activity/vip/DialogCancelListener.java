/*
 * Cancel-button handler for the activity's confirm dialog; it reports the click to VdsAgent and
 * then drops the activity's confirmDialog reference.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	DialogCancelListener(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this, dialog, which);
		// The dialog itself is not dismissed here; only the field that points to it is cleared.
		activity.confirmDialog = null;
	}
}
