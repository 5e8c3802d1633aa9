/*
 * Handles the confirm button of a dialog on the member function view: it sends an apply-to-group
 * request for the stored group id and hands JoinCallback the job of reacting to the outcome. The
 * NBSEventTraceEngine enter and exit calls bracket the handler body, and the VdsAgent notice comes
 * first inside them.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyClickListener implements ConfirmDialog.ConfirmListener {

	final MemberFunctionViewActivity activity;
	final ZhiyueApplication application;
	/**
	 * Group the request targets; it is fixed at construction, so each dialog needs its own
	 * listener instance.
	 */
	final String groupId;

	ApplyClickListener(MemberFunctionViewActivity activity,
			ZhiyueApplication application, String groupId) {
		this.activity = activity;
		this.application = application;
		this.groupId = groupId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Built on each click from whatever user session the application holds at that moment.
		OrderApi api = new OrderApi(application.getUserSession());
		// The request is only started here; JoinCallback keeps this listener and reaches the
		// activity through its activity field.
		api.applyToGroup(groupId, new JoinCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
