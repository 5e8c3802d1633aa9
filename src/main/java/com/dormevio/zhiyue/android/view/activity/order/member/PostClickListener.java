/*
 * Submits the group notice when the post button on MemberGroupNoticeActivity is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostClickListener implements View.OnClickListener {

	final MemberGroupNoticeActivity activity;

	PostClickListener(MemberGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// ConfirmDialogClickListener uses the same entry point, so both submit through one method
		// of the activity.
		activity.submitNotice();
		NBSEventTraceEngine.onClickEventExit();
	}

}
