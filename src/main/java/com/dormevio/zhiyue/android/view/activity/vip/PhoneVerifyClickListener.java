/*
 * Handles a tap on the verify control of the bind-phone screen. It hides the soft keyboard for
 * both inputs, then normalizes and validates the phone number. An invalid number gets a toast and
 * a GETIDENTIFY tracking request. A valid number is routed by the activity's verifyType and
 * sendCount: straight to startVerify, to a prompt offering a voice code, or to a direct code send.
 * VoiceVerifyYesListener and VoiceVerifyNoListener receive this listener and the phone number to
 * finish the prompt path.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneVerifyClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	PhoneVerifyClickListener(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Both inputs are toggled before the phone is read, so the keyboard closes whichever field
		// has focus.
		PhoneUtils.toggleSoftInput(activity.findViewById(R.id.phone_num_new), activity.getActivity(), true);
		PhoneUtils.toggleSoftInput(activity.findViewById(R.id.input_verify_code), activity.getActivity(), true);
		final String phone = PhoneUtils.normalizePhone(((AutoHideSoftInputEditView) activity.findViewById(R.id.phone_num_new)).getText()
				.toString());
		// An invalid number is reported to the user and tracked with an empty parameter; no code
		// is requested.
		if (!StringUtils.isValidPhone(phone)) {
			activity.showToast(R.string.error_mobile_num_format);
			TrackUtils.sendRequest(ApiRequestBuilder.build(
					ApiRequestBuilder.ApiRequestAction.GETIDENTIFY, "", ApiRequestBuilder.requestConfig));
		} else {
			// verifyType "1" is matched without regard to case and skips the send-count check.
			if ("1".equalsIgnoreCase(activity.verifyType))
				activity.startVerify(activity.verifyType);
			else if (activity.sendCount >= 1 && !StringUtils.isBlank(activity.appModel.getVoiceCodeConfig())) {
				// This repeats the outer condition, so it holds whenever this branch is reached.
				if (activity.sendCount >= 1 && StringUtils.isNotBlank(activity.appModel.getVoiceCodeConfig())) {
					// After at least one send, with a voice-code config present, the user chooses:
					// yes sends with type "1" and no sends with type "0". For example, sendCount 0
					// skips this prompt and sends with activity.verifyType.
					ConfirmDialog.showYesNo(activity.getActivity(),
							activity.getActivity().getLayoutInflater(), "未收到验证码？是否使用免费的语音验证码？",
							null, "是", new VoiceVerifyYesListener(this, phone),
							new VoiceVerifyNoListener(this, phone));
				}
			} else
				activity.sendVerifyCode(phone, activity.verifyType);
		}
	    NBSEventTraceEngine.onClickEventExit();
	}
}
