/*
 * Click handler for the next control of VipStepsActivity. It opens the next step from the
 * activity's current stepParam and stepExtra.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StepsNextClickListener implements View.OnClickListener {
	final VipStepsActivity activity;

	StepsNextClickListener(final VipStepsActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Both values are read when the tap happens, so changes the activity makes beforehand are
		// picked up.
		PhoneUtils.openStep(activity.getActivity(), activity.stepParam, activity.stepExtra);
	    NBSEventTraceEngine.onClickEventExit();
    }
}
