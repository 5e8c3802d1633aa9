/*
 * Click handler that closes the card-binding screen through the activity's finish(int) with code
 * 101, between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindFinishClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	BindFinishClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// Uses 101, while WithdrawClickListener calls finish(100) on the same activity.
		activity.finish(101);
		NBSEventTraceEngine.onClickEventExit();
	}
}
