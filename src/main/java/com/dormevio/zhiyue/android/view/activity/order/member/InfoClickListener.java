/*
 * Opens the profile of a list row's member when the row's info area is tapped, doing the same as
 * AvatarClickListener for a different view.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InfoClickListener implements View.OnClickListener {

	final MemberListAdapter adapter;
	final OrderMemberMeta meta;

	InfoClickListener(MemberListAdapter adapter, OrderMemberMeta meta) {
		this.adapter = adapter;
		this.meta = meta;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// meta is the member bound to the row when MemberListAdapter built this listener; each
		// bind sets a new listener, so a recycled view never keeps an earlier member.
		UserProfileLauncher.openUserProfile(adapter.activity.getActivity(),
				meta.getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
