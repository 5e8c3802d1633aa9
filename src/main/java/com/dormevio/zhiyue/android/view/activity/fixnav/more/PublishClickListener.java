/*
 * Chooses between login and publishing at click time, using the navigator that the adapter's
 * controller holds. The choice sits between the enter and exit trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for type 15 rows: a signed-in member opens the publish screen, others log in first.
 */
@NBSInstrumented
class PublishClickListener implements View.OnClickListener {
	final MoreController.Host adapter;

	PublishClickListener(MoreController.Host adapter) {
		this.adapter = adapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Anonymity is read from the app's model when the click happens, not from the adapter's
		// user field, so a login made after the list was built counts here.
		if (((ZhiyueApplication) adapter.activity.getApplication()).getZhiyueModel().isUserAnonymous()) {
			adapter.actions.navigator.gotoLogin();
		} else {
			adapter.actions.navigator.openPublish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
