/*
 * Close button handler that finishes the search result activity at once. Unlike the back listener,
 * it does not first try to go back in the web view's history.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultCloseListener implements View.OnClickListener {
	final SquareSearchResultActivity activity;

	SearchResultCloseListener(SquareSearchResultActivity squareSearchResultActivity) {
		this.activity = squareSearchResultActivity;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		this.activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
