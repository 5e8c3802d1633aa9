/*
 * Clear button handler that sets the EditText passed at construction to the empty string and
 * leaves the rest of the search result screen as it is.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultClearListener implements View.OnClickListener {
	final SquareSearchResultActivity activity;
	final EditText editText;

	SearchResultClearListener(SquareSearchResultActivity squareSearchResultActivity, EditText editText) {
		this.activity = squareSearchResultActivity;
		this.editText = editText;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		// setText runs any TextWatcher attached to the field, so listeners see this change the
		// same way they see typed input.
		this.editText.setText("");
		NBSEventTraceEngine.onClickEventExit();
	}
}
