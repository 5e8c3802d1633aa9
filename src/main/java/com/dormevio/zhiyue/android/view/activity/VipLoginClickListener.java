/*
 * Click handler on the VIP entry. It starts the VIP login activity from the splash activity,
 * reached through the vendor callback, and passes the fixed argument 1. Tracing hooks wrap the
 * call.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements View.OnClickListener {
	final VendorQueryCallback parent;

	VipLoginClickListener(VendorQueryCallback vendorQueryCallback) {
		this.parent = vendorQueryCallback;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		VipLoginActivity.start(this.parent.activity.getActivity(), 1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
