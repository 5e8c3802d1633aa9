/*
 * Confirm-button handler of a dialog on the group notice screen that submits the notice.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmDialogClickListener implements ConfirmDialog.ConfirmListener {

	final MemberGroupNoticeActivity activity;

	ConfirmDialogClickListener(MemberGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// PostClickListener makes the same call, so the dialog and the post button share one
		// submission method in MemberGroupNoticeActivity.
		activity.submitNotice();
		NBSEventTraceEngine.onClickEventExit();
	}

}
