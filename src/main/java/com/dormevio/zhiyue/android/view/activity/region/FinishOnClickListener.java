/*
 * Click handler that closes the PortalRegionListActivity it was created with.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishOnClickListener implements View.OnClickListener {
	final PortalRegionListActivity activity;

	FinishOnClickListener(PortalRegionListActivity context) {
		this.activity = context;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The finish call sits between the enter and exit tracing calls, so each click produces
		// exactly one matching pair of them.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
