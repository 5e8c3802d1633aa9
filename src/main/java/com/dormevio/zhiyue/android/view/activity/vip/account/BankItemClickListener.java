/*
 * Click handler for a bank row. It passes the row's BankInfoMeta to selectBank on the list
 * activity, which it reaches through the binder, between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankItemClickListener implements View.OnClickListener {
	final BankItemBinder binder;
	final BankInfoMeta bankInfo;

	BankItemClickListener(BankItemBinder binder, BankInfoMeta bankInfo) {
		this.binder = binder;
		this.bankInfo = bankInfo;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// The activity is reached through the binder's field. This listener holds no activity
		// reference of its own, only the binder and the bank it was built for.
		binder.activity.selectBank(bankInfo);
		NBSEventTraceEngine.onClickEventExit();
	}
}
