/*
 * Click handler bound to one keyword item holder. When the view is clicked, it runs doSearch with
 * the keyword captured at construction. It writes no history entry, unlike
 * SearchHistoryClickListener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchKeywordClickListener implements View.OnClickListener {
	final SquareSearchActivity.KeywordItemHolder parent;
	/**
	 * The keyword is fixed for this listener, so a row that shows a different keyword needs a new
	 * listener.
	 */
	final String keyword;

	SearchKeywordClickListener(SquareSearchActivity.KeywordItemHolder keywordItemHolder, String keyword) {
		this.parent = keywordItemHolder;
		this.keyword = keyword;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		this.parent.activity.doSearch(this.keyword);
		NBSEventTraceEngine.onClickEventExit();
	}
}
