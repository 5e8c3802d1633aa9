/*
 * Handles the verify button while no phone is bound. It records a tracking event, then opens the
 * verification dialog with whatever number the user has typed; OrderContactForm.bindPhone installs
 * it when the phone is blank.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneVerifyClickListener implements View.OnClickListener {
	final OrderContactForm form;

	PhoneVerifyClickListener(OrderContactForm form) {
		this.form = form;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
        // The action id is written first because the track call reads it back from the shared
        // track info.
        ZhiyueApplication.instance.getTrackInfo().actionId = "5";
		TrackUtils.track("1", ZhiyueApplication.instance.getTrackInfo().serialNum, ZhiyueApplication.instance.getTrackInfo().entranceId,
                ZhiyueApplication.instance.getTrackInfo().goodId, ZhiyueApplication.instance.getTrackInfo().actionId);
		// The typed number is passed as the origin, so a non-blank entry makes verifyPhone call
		// the dialog with a true second argument, and an empty field gives false.
		form.verifyPhone(VdsAgent.trackEditTextSilent((EditText) form.activity.findViewById(R.id.edit_phone)).toString());
		NBSEventTraceEngine.onClickEventExit();
	}
}
