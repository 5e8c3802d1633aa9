/*
 * Back button handler for the search result screen. It steps back in the web view's history when
 * it can, and otherwise finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultBackListener implements View.OnClickListener {
	final SquareSearchResultActivity activity;

	SearchResultBackListener(SquareSearchResultActivity squareSearchResultActivity) {
		this.activity = squareSearchResultActivity;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		// A null web view and a web view with no history both mean there is nothing to go back to,
		// so the screen closes. For example, pressing back on the first loaded page finishes the
		// activity.
		if (this.activity.webView == null || !this.activity.webView.canGoBack()) {
			this.activity.finish();
		} else {
			this.activity.webView.goBack();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
