/*
 * Handles a click on the phone button after a number is already verified. It records a tracking
 * event, then opens the verification dialog again with an empty starting number so the user can
 * enter a new phone; OrderContactForm.bindVerifiedPhone installs this listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePhoneClickListener implements View.OnClickListener {
	final OrderContactForm form;

	ChangePhoneClickListener(OrderContactForm form) {
		this.form = form;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
        // The action id must be written before the track call, because the call reads it back from
        // the same shared track info.
        ZhiyueApplication.instance.getTrackInfo().actionId = "5";
		TrackUtils.track("1", ZhiyueApplication.instance.getTrackInfo().serialNum, ZhiyueApplication.instance.getTrackInfo().entranceId,
                ZhiyueApplication.instance.getTrackInfo().goodId, ZhiyueApplication.instance.getTrackInfo().actionId);
		// An empty origin makes verifyPhone pass false as the dialog's second argument, since that
		// flag is true only for a non-blank number.
		form.verifyPhone("");
		NBSEventTraceEngine.onClickEventExit();
	}
}
