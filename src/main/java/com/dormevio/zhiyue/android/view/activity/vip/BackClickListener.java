/*
 * Closes OtherUserInfoActivity on click. The finish call sits between the tracing engine's enter
 * and exit hooks, after the analytics agent's click hook.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {

	final OtherUserInfoActivity activity;

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
		// The exit hook still runs after finish, because finish only starts closing the activity
		// and does not leave this method.
		activity.finish();
        NBSEventTraceEngine.onClickEventExit();
	}

	BackClickListener(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
}
