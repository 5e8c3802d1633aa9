/*
 * Click handler that closes the withdraw apply screen through its finish(int) with -1. This sets
 * it apart from the 100 passed by the done and finish listeners.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawCancelClickListener implements View.OnClickListener {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawCancelClickListener(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// The trace exit call runs after finish returns.
		activity.finish(-1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
