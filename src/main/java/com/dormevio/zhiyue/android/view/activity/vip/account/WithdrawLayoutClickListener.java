/*
 * Brings the withdraw apply screen back to its input form after a result. It shows the withdraw
 * layout and hides the success and failure layouts, between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawLayoutClickListener implements View.OnClickListener {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawLayoutClickListener(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// All three layouts are set on every click, so only the input form stays visible no matter
		// which result layout was showing before.
		activity.findViewById(R.id.lay_withdraw).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.lay_withdraw_success).setVisibility(View.GONE);
		activity.findViewById(R.id.lay_withdraw_fail).setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
