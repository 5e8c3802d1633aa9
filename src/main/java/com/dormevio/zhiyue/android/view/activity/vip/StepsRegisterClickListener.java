/*
 * Click handler for the register control of VipStepsActivity. It starts verification with a fixed
 * type of "1".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StepsRegisterClickListener implements View.OnClickListener {
	final VipStepsActivity activity;

	StepsRegisterClickListener(final VipStepsActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Type "1" matches the value the phone-verify listeners send straight to startVerify.
		activity.startVerify("1");
	    NBSEventTraceEngine.onClickEventExit();
    }
}
