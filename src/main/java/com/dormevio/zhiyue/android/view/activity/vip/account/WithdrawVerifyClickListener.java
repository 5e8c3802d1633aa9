/*
 * Reads the entered withdraw amount into the activity. For a positive value, it starts phone
 * verification, passing 101 and the amount as a string.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawVerifyClickListener implements View.OnClickListener {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawVerifyClickListener(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// The amount is stored on the activity before the check, so withdrawAmount is updated even
		// when the value is then rejected.
		activity.withdrawAmount = activity.getInputAmount();
		// Nothing to verify for a non-positive amount
		if (activity.withdrawAmount <= 0) {
			// This early return still calls the trace exit, so every enter call is matched by an
			// exit.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		ShopAccountVerifyPhoneCashActivity.start(activity.getActivity(), 101, String.valueOf(activity.withdrawAmount));
		NBSEventTraceEngine.onClickEventExit();
	}
}
