/*
 * Click handler for one keyword row. It records the keyword captured at construction as a new
 * history entry through the activity's history manager, then opens the search result screen. The
 * two tracing hooks wrap this work, with the exit hook last.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.database.table.SearchHistoryTable;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchHistoryClickListener implements View.OnClickListener {
	final SquareSearchActivity.KeywordSearchHolder parent;
	final String keyword;

	SearchHistoryClickListener(SquareSearchActivity.KeywordSearchHolder keywordSearchHolder, String keyword) {
		this.parent = keywordSearchHolder;
		this.keyword = keyword;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		// The entry is stored before openSearchResult runs, and that call is not given the keyword
		// itself.
		this.parent.activity.searchHistoryManager.add(new SearchHistoryTable(this.keyword));
		this.parent.activity.openSearchResult();
		NBSEventTraceEngine.onClickEventExit();
	}
}
