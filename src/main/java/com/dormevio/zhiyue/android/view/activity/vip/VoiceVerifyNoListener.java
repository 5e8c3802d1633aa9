/*
 * Handles the no button of the voice-code prompt opened by PhoneVerifyClickListener. It sends a
 * code of type "0" for the captured phone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceVerifyNoListener implements ConfirmDialog.ConfirmListener {
	final PhoneVerifyClickListener parentListener;
	/**
	 * The normalized phone number validated before the prompt was shown.
	 */
	final String phone;

	VoiceVerifyNoListener(final PhoneVerifyClickListener parentListener, final String phone) {
		this.parentListener = parentListener; this.phone = phone;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Type "0" is used for the no path, while the yes listener sends "1" for the same number.
		parentListener.activity.sendVerifyCode(phone, "0");
	    NBSEventTraceEngine.onClickEventExit();
	}
}
