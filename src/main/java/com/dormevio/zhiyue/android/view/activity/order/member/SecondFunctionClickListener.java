/*
 * Opens MemberFunctionActivity for a group from the member management portal with the final
 * argument 2, the only difference from FunctionClickListener, which passes 1.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondFunctionClickListener implements View.OnClickListener {

	final MemberManagePortalActivity activity;
	final String groupId;

	SecondFunctionClickListener(MemberManagePortalActivity activity,
			String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// enabled and desc are read from the portal at click time, so they reflect its state when
		// tapped, not when this listener was built.
		MemberFunctionActivity.start(activity.getActivity(), groupId,
				activity.enabled, activity.desc, 2);
		NBSEventTraceEngine.onClickEventExit();
	}

}
