/*
 * Click handler that opens a call confirm dialog showing the activity's service phone. Its confirm
 * button is a DialPhoneClickListener, which dials that number through this listener's activity; no
 * second listener is given.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceVerifyClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	VoiceVerifyClickListener(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// The dialog text uses the call, btn_ok and btn_cancel resources, and servicePhone is the
		// body; passing this gives the dial listener access to the activity.
		ConfirmDialog.show(activity.getActivity(), activity.getActivity().getLayoutInflater(),
				activity.getString(R.string.call), activity.servicePhone,
				activity.getString(R.string.btn_ok),
				activity.getString(R.string.btn_cancel), true, new DialPhoneClickListener(this), null);
	    NBSEventTraceEngine.onClickEventExit();
    }
}
