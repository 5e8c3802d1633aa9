/*
 * Click handler for the search header row built by PortalRegionAdapter. Each click creates a new
 * RegionSearchHelper from the adapter's inflater, application and activity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
	final PortalRegionAdapter adapter;

	SearchClickListener(PortalRegionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		RegionSearchHelper searchHelper = new RegionSearchHelper(
				adapter.inflater, adapter.application, adapter.activity);
		// Passes the adapter's host and its current selected region id, so the search starts from
		// the same selection the list shows.
		searchHelper.showSearch(adapter.host, adapter.selectedRegionId);
		NBSEventTraceEngine.onClickEventExit();
	}
}
