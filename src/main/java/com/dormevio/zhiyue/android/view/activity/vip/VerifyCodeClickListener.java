/*
 * Click handler that submits verification on the bind-phone activity by calling submitVerify with
 * an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyCodeClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	VerifyCodeClickListener(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// An empty argument is passed here; any code entered by the user is not handed over by
		// this listener.
		activity.submitVerify("");
	    NBSEventTraceEngine.onClickEventExit();
    }
}
