/*
 * Starts a private chat with a list row's member, unless that member is the signed-in user, in
 * which case an error message is shown instead.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageMemberClickListener implements View.OnClickListener {

	final MemberListAdapter adapter;
	final OrderMemberMeta meta;

	MessageMemberClickListener(MemberListAdapter adapter, OrderMemberMeta meta) {
		this.adapter = adapter;
		this.meta = meta;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The application object is fetched from the activity on each click rather than stored, so
		// the comparison uses the session as it is at tap time.
		ZhiyueApplication mZhiyueApplication = (ZhiyueApplication) adapter.activity
				.getApplication();
		// Compares the session's user id with the row member's id; equal ids mean the user tapped
		// their own row.
		if (StringUtils.equals(mZhiyueApplication.getUserSession()
				.getUserId(), meta.getUserId())) {
			adapter.activity.showMessage(R.string.error_dont_send_to_self);
		} else {
			// The chat opens with the member's id and display name, both taken from the meta
			// captured at bind time.
			ChattingLauncher.startPrivateChatting(
					adapter.activity.getActivity(), meta.getUserId(),
					meta.getName());
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
