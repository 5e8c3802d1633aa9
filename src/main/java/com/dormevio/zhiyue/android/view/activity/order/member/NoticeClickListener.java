/*
 * Opens MemberGroupNoticeActivity from the member list screen for that activity's current item id.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeClickListener implements View.OnClickListener {

	final MemberListActivity activity;

	NoticeClickListener(MemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// itemId is read from MemberListActivity when tapped, not stored here, so the notice
		// screen targets the id the list holds at that moment.
		MemberGroupNoticeActivity.start(activity.getActivity(),
				activity.itemId);
		NBSEventTraceEngine.onClickEventExit();
	}

}
