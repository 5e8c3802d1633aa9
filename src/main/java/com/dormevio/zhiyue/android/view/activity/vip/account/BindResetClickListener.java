/*
 * Returns the card-binding screen to its form after a result. It shows the bind-card layout and
 * hides both the success and failure layouts.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindResetClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	BindResetClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// All three layouts are set on every click, so only the form stays visible no matter which
		// result layout was showing before.
		activity.findViewById(R.id.lay_bind_card).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.lay_bind_success).setVisibility(View.GONE);
		activity.findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
