/*
 * Click handler that finds the activity's region list and puts it into its refreshing state by
 * calling setRefreshing.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshOnClickListener implements View.OnClickListener {
	final PortalRegionListActivity activity;

	RefreshOnClickListener(PortalRegionListActivity context) {
		this.activity = context;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The region_item_list view must exist in the current layout and be a LoadMoreListView.
		// Otherwise the cast fails or setRefreshing is called on null.
		LoadMoreListView regionItemList = (LoadMoreListView) activity
				.findViewById(R.id.region_item_list);
		regionItemList.setRefreshing();
		// Runs only when the lookup and refresh above complete, so the enter call gets its
		// matching exit.
		NBSEventTraceEngine.onClickEventExit();
	}
}
