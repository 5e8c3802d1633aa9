/*
 * Handles the yes button of the voice-code prompt opened by PhoneVerifyClickListener. It sends a
 * code of type "1" for the captured phone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceVerifyYesListener implements ConfirmDialog.ConfirmListener {
	final PhoneVerifyClickListener parentListener;
	/**
	 * The normalized phone number validated before the prompt was shown.
	 */
	final String phone;

	VoiceVerifyYesListener(final PhoneVerifyClickListener parentListener, final String phone) {
		this.parentListener = parentListener; this.phone = phone;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Type "1" is used for the yes path, while the no listener sends "0" for the same phone.
		parentListener.activity.sendVerifyCode(phone, "1");
	    NBSEventTraceEngine.onClickEventExit();
	}
}
