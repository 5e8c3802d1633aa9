/*
 * Click handler that forwards the card-binding submit to the activity's submitBind, with the trace
 * enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindSubmitClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	BindSubmitClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// All the work happens in the activity; this handler only forwards the click.
		activity.submitBind();
		NBSEventTraceEngine.onClickEventExit();
	}
}
