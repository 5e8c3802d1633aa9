/*
 * Handles the phone verify tap in VipStepsActivity. It hides the keyboard for both inputs and
 * validates the normalized phone. On success it records the wait-for-code step and the phone on
 * the activity, then branches on actionType. RESET and LOGIN use the verifyType and sendCount
 * routing, which may offer a voice-code prompt through StepsVoiceYesListener and
 * StepsVoiceNoListener. Every other action type sends a direct VerifyCodeRequest whose result goes
 * to StepsVerifyCodeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder;
import com.dormevio.zhiyue.android.view.request.VerifyCodeRequest;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StepsPhoneVerifyClickListener implements View.OnClickListener {
	final VipStepsActivity activity;

	StepsPhoneVerifyClickListener(final VipStepsActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// Both inputs are toggled first, so the keyboard closes whichever one is focused.
		PhoneUtils.toggleSoftInput(activity.findViewById(R.id.phone_num_new), activity.getActivity(), true);
		PhoneUtils.toggleSoftInput(activity.findViewById(R.id.input_verify_code), activity.getActivity(), true);
		final String phone = PhoneUtils.normalizePhone(((AutoHideSoftInputEditView) activity.findViewById(R.id.phone_num_new)).getText().toString());
		// An invalid number always gets a toast but is tracked only when the action is
		// registration.
		if (!StringUtils.isValidPhone(phone)) {
			activity.showToast(R.string.error_mobile_num_format);
			if (activity.actionType == VipActionType.REGISTE.ordinal()) {
				TrackUtils.sendRequest(ApiRequestBuilder.build(
						ApiRequestBuilder.ApiRequestAction.GETIDENTIFY, "", ApiRequestBuilder.requestConfig));
			}
		} else {
			// Step and phone are set before any request, so callbacks and later steps read the
			// validated number.
			activity.step = "waitcode";
			activity.phone = phone;
			// Actions are compared by ordinal, so actionType must hold a VipActionType ordinal.
			if (activity.actionType == VipActionType.RESET.ordinal() || activity.actionType == VipActionType.LOGIN.ordinal()) {
				if ("1".equalsIgnoreCase(activity.verifyType))
					activity.startVerify(activity.verifyType);
				else if (activity.sendCount >= 1 && !StringUtils.isBlank(activity.appModel.getVoiceCodeConfig())) {
					// This repeats the outer test, so it always passes here.
					if (activity.sendCount >= 1 && StringUtils.isNotBlank(activity.appModel.getVoiceCodeConfig())) {
						// The prompt appears only after a prior send with a non-blank voice
						// config; yes sends type "1".
						ConfirmDialog.showYesNo(activity.getActivity(),
								activity.getActivity().getLayoutInflater(), "未收到验证码？是否使用免费的语音验证码？",
								null, "是", new StepsVoiceYesListener(this, phone),
								new StepsVoiceNoListener(this, phone));
					}
				} else
					activity.sendVerifyCode(phone, activity.verifyType);
			} else {
				// Registration and other action types bypass verifyType and always request a code
				// directly for activity.phone, which was just set to phone.
				VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(activity.appModel.getRequestClient());
				verifyCodeRequest.request(activity.phone, new StepsVerifyCodeCallback(this, phone));
			}
		}
	    NBSEventTraceEngine.onClickEventExit();
	}
}
