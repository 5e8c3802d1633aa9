/*
 * Handles the confirm button of the call dialog that VoiceVerifyClickListener opens. It reaches
 * the activity through that parent listener and starts a dial of the activity's service phone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialPhoneClickListener implements ConfirmDialog.ConfirmListener {
	final VoiceVerifyClickListener parentListener;

	DialPhoneClickListener(final VoiceVerifyClickListener parentListener) { this.parentListener = parentListener; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Prefixes the number with the tel: scheme, so a servicePhone of 12345 is dialled as
		// tel:12345; the activity is read at click time, not when the listener is built.
		PhoneUtils.dial(parentListener.activity.getActivity(), "tel:" + parentListener.activity.servicePhone);
	    NBSEventTraceEngine.onClickEventExit();
	}
}
