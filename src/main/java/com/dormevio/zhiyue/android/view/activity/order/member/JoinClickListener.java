/*
 * Handles a join tap on the member function view: a signed-in, non-anonymous user joins straight
 * away, while anyone else is offered a login dialog. The dialog's confirm button is served by
 * LoginDialogClickListener, which reaches back through this listener's activity field.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class JoinClickListener implements View.OnClickListener {

	final MemberFunctionViewActivity activity;
	final ZhiyueApplication application;

	JoinClickListener(MemberFunctionViewActivity activity,
			ZhiyueApplication application) {
		this.activity = activity;
		this.application = application;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The session user is read on each click, so after logging in the next tap takes the join
		// branch.
		User user = application.getUserSession().getUser();
		// A null user and an anonymous user are treated alike.
		if (user != null && !user.isAnonymous()) {
			activity.join();
		} else {
			// No join happens on this path; only LoginDialogClickListener acts, and only if the
			// user confirms.
			ConfirmDialog.show(activity.getActivity(),
					activity.getLayoutInflater(),
					activity.getString(R.string.ask_login),
					activity.getString(R.string.action_ask_login),
					activity.getString(R.string.btn_login), true,
					new LoginDialogClickListener(this));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
