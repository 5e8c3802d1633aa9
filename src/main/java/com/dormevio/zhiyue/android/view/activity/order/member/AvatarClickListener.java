/*
 * Opens the profile of the member shown in a list row when the avatar is tapped. MemberListAdapter
 * creates one per bound row, so meta pins the row's member.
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
class AvatarClickListener implements View.OnClickListener {

	final MemberListAdapter adapter;
	final OrderMemberMeta meta;

	AvatarClickListener(MemberListAdapter adapter, OrderMemberMeta meta) {
		this.adapter = adapter;
		this.meta = meta;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The activity is reached through the adapter's activity field, and the false flag is
		// passed unchanged to UserProfileLauncher; InfoClickListener does the same for a different
		// view.
		UserProfileLauncher.openUserProfile(adapter.activity.getActivity(),
				meta.getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
