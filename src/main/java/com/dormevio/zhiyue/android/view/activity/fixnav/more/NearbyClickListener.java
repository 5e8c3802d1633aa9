/*
 * Opens the nearby list for the clip wrapped by the row's MetaItem, passing the clip's item id and
 * name to the navigator held by the adapter's controller. Both tracing hooks run before
 * navigation, and the exit hook runs after it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for type 19 rows: opens the nearby list of the row's item.
 */
@NBSInstrumented
class NearbyClickListener implements View.OnClickListener {
	final MoreController.Host adapter;
	final MetaItem item;

	NearbyClickListener(MoreController.Host adapter, MetaItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The item is fixed when the listener is created, so a reused row view needs a new
		// listener for its new item.
		adapter.actions.navigator.openNearby(item.getMeta().getItemId(), item.getMeta().getName());
		NBSEventTraceEngine.onClickEventExit();
	}
}
