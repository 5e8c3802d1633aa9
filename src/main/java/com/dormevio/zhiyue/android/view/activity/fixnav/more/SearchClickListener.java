/*
 * Handles a tap on a search row of the more list by starting the search screen from the host's
 * activity, wrapped in the click-tracking hooks.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;

/**
 * Click handler for type 5 rows: opens the search screen.
 */
@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
	final MoreController.Host adapter;

	SearchClickListener(MoreController.Host adapter) {
		this.adapter = adapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The enter call here and the exit call after the screen start bracket the whole click for
		// the trace engine; VdsAgent records the click in between.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		SquareSearchActivity.start(adapter.activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
