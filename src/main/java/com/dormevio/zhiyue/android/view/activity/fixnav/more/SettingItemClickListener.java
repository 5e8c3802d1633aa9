/*
 * Handles a tap on the settings row of the more list by starting SettingActivity from the
 * adapter's context, inside the same click-tracking enter and exit hooks that SearchClickListener
 * uses.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for type 13 rows: opens the settings screen.
 */
@NBSInstrumented
class SettingItemClickListener implements View.OnClickListener {
	final MoreNavView.MoreAdapter adapter;

	SettingItemClickListener(MoreNavView.MoreAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The explicit intent names SettingActivity directly and carries no extras; that page
		// reads what it needs from the application's model.
		adapter.context.startActivity(new Intent(adapter.context, SettingActivity.class));
		NBSEventTraceEngine.onClickEventExit();
	}
}
