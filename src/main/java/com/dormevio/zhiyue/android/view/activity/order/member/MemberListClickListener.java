/*
 * Opens MemberListActivity for the stored group id from the member list entry on the member
 * management portal.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberListClickListener implements View.OnClickListener {

	final MemberManagePortalActivity activity;
	final String groupId;

	MemberListClickListener(MemberManagePortalActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// groupId is fixed when the listener is built, unlike enabled and desc, which
		// FunctionClickListener reads from the portal at click time.
		MemberListActivity.start(activity.getActivity(), groupId);
		NBSEventTraceEngine.onClickEventExit();
	}

}
