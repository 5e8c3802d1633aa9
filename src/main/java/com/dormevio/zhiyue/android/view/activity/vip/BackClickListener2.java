/*
 * Forwards a tap to the GradeEffectActivity it holds by calling its back method. The call sits
 * between the trace engine's enter and exit hooks and a VdsAgent click report.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener2 implements View.OnClickListener {
	final GradeEffectActivity activity;

	BackClickListener2(final GradeEffectActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// The exit hook below runs only when back returns normally, because there is no
		// try/finally around this call.
		activity.back();
	    NBSEventTraceEngine.onClickEventExit();
    }
}
