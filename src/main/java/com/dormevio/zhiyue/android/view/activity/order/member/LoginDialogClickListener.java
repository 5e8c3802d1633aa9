/*
 * Confirm-button handler of the login prompt that JoinClickListener raises for anonymous or
 * missing users; it opens VipLoginActivity from the member function view.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginDialogClickListener implements ConfirmDialog.ConfirmListener {

	final JoinClickListener parent;

	LoginDialogClickListener(JoinClickListener parent) {
		this.parent = parent;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The value 9 is passed unchanged to VipLoginActivity.launch. The join is not retried
		// here, so the user has to tap join again after signing in.
		VipLoginActivity.launch(parent.activity.getActivity(), 9);
		NBSEventTraceEngine.onClickEventExit();
	}

}
