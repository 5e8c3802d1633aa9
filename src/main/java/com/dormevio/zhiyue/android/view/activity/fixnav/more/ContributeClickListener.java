/*
 * Sends a row click to the navigator held by the list's controller, reached as
 * adapter.actions.navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for type 10 rows: opens the contribution editor.
 */
@NBSInstrumented
class ContributeClickListener implements View.OnClickListener {
	final MoreController.Host adapter;

	ContributeClickListener(MoreController.Host adapter) {
		this.adapter = adapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The enter and exit trace calls bracket the navigation, so the traced click covers it.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		adapter.actions.navigator.openContribution();
		NBSEventTraceEngine.onClickEventExit();
	}
}
