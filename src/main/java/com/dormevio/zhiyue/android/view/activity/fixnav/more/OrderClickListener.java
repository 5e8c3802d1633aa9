/*
 * Opens the orders through the navigator that the adapter's controller holds, reached as
 * adapter.actions.navigator. The navigation sits between the enter and exit trace calls, so the
 * traced click covers it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for type 17 rows: opens the orders.
 */
@NBSInstrumented
class OrderClickListener implements View.OnClickListener {
	final MoreController.Host adapter;

	OrderClickListener(MoreController.Host adapter) {
		this.adapter = adapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		adapter.actions.navigator.openOrders();
		NBSEventTraceEngine.onClickEventExit();
	}
}
