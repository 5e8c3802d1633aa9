/*
 * Click handler that closes the withdraw apply screen with finish(100), with the trace enter and
 * exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawDoneClickListener implements View.OnClickListener {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawDoneClickListener(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// Same code as WithdrawFinishClickListener, and different from the -1 passed by
		// WithdrawCancelClickListener.
		activity.finish(100);
		NBSEventTraceEngine.onClickEventExit();
	}
}
