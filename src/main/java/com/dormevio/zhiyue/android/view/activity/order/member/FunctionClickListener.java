/*
 * Opens MemberFunctionActivity for a group from the member management portal, passing the portal's
 * current enabled flag and description.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FunctionClickListener implements View.OnClickListener {

	final MemberManagePortalActivity activity;
	final String groupId;

	FunctionClickListener(MemberManagePortalActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// enabled and desc are read at click time, not at construction, so later changes on the
		// portal carry over. The final argument 1 is what sets this apart from
		// SecondFunctionClickListener, which passes 2.
		MemberFunctionActivity.start(activity.getActivity(), groupId,
				activity.enabled, activity.desc, 1);
		NBSEventTraceEngine.onClickEventExit();
	}

}
