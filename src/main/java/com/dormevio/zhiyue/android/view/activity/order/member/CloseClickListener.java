/*
 * Closes the group notice screen when its close control is tapped, with no save or confirmation
 * step.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {

	final MemberGroupNoticeActivity activity;

	CloseClickListener(MemberGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Finishing drops any notice text that was typed; submission goes through
		// PostClickListener or ConfirmDialogClickListener instead.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
