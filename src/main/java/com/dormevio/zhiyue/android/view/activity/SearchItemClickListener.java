/*
 * Item click handler for the keyword list. It reads the keyword at the clicked position from the
 * activity's keyword adapter and runs doSearch with it. Tracing hooks enter before and exit after
 * the search call.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SquareSearchActivity activity;

	SearchItemClickListener(SquareSearchActivity squareSearchActivity) {
		this.activity = squareSearchActivity;
	}

	@Instrumented
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		VdsAgent.onItemClick(this,adapterView,view,position,id);
		// position is the adapter row index; the id argument plays no part in the lookup.
		this.activity.doSearch(this.activity.keywordAdapter.getKeyword(position));
		NBSEventTraceEngine.onItemClickExit();
	}
}
