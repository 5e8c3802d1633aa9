/*
 * Opens the bank list screen from the card-binding activity. It passes that activity's current
 * bankId and bankName along with a constant 1, between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankSelectClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	BankSelectClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// bankId and bankName are filled in by BindAccountCallback only when the loaded account
		// has a bank, so they may still hold their initial values here.
		VipAccountCardBankListActivity.start(activity.getActivity(), activity.bankId, activity.bankName, 1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
