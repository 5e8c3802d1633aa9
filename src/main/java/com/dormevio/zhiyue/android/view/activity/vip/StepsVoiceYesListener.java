/*
 * Handles the yes button of the voice-code prompt opened by StepsPhoneVerifyClickListener. It
 * sends a code of type "1" for the phone captured when the prompt was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StepsVoiceYesListener implements ConfirmDialog.ConfirmListener {
	final StepsPhoneVerifyClickListener parentListener;
	/**
	 * The normalized phone number captured when the prompt was created.
	 */
	final String text;

	StepsVoiceYesListener(final StepsPhoneVerifyClickListener parentListener, final String text) {
		this.parentListener = parentListener; this.text = text;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Reaches the steps activity through the parent listener; type "1" is the same type used
		// by the voice prompt's yes path elsewhere.
		parentListener.activity.sendVerifyCode(text, "1");
	    NBSEventTraceEngine.onClickEventExit();
    }
}
