/*
 * Click handler tied to a keyword search holder. It runs doSearch with the keyword fixed at
 * construction and skips the history write that SearchHistoryClickListener makes for the same
 * holder type.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchKeywordRunListener implements View.OnClickListener {
	final SquareSearchActivity.KeywordSearchHolder parent;
	final String keyword;

	SearchKeywordRunListener(SquareSearchActivity.KeywordSearchHolder keywordSearchHolder, String keyword) {
		this.parent = keywordSearchHolder;
		this.keyword = keyword;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		// The activity is reached through the holder's activity field.
		this.parent.activity.doSearch(this.keyword);
		NBSEventTraceEngine.onClickEventExit();
	}
}
