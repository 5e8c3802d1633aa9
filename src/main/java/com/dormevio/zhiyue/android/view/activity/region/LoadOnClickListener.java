/*
 * Click handler that asks the PortalRegionListActivity it holds to load again, passing true to
 * load().
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadOnClickListener implements View.OnClickListener {
	final PortalRegionListActivity activity;

	LoadOnClickListener(PortalRegionListActivity context) {
		this.activity = context;
	}

	// 手动刷新
	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);
		// The effect of the true flag is decided inside PortalRegionListActivity.load, not here.
		activity.load(true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
