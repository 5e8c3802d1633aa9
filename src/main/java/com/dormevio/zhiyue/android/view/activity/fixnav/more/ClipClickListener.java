/*
 * Opens the nearby screen when a row is clicked, passing the row's clip item id and name to the
 * adapter's navigator. The trace engine's enter and exit calls bracket the whole click, and
 * VdsAgent is notified before the navigation runs.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {

	final MoreNavView.MoreAdapter adapter;

	final MetaItem item;

	ClipClickListener(MoreNavView.MoreAdapter adapter, MetaItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	@Instrumented
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		adapter.navigator.openNearby(item.getMeta().getItemId(), item
				.getMeta().getName());
		NBSEventTraceEngine.onClickEventExit();
	}
}
