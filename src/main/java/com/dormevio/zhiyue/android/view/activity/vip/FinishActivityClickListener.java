/*
 * Confirm-dialog button handler that ends the VipSnsLoginBindPhoneVerifyActivity by calling its
 * finish method. The call is wrapped in the trace engine's hooks and a VdsAgent click report.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishActivityClickListener implements ConfirmDialog.ConfirmListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	FinishActivityClickListener(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Closing happens only through this confirm path; nothing else is done before finishing.
		activity.finish();
	    NBSEventTraceEngine.onClickEventExit();
    }
}
