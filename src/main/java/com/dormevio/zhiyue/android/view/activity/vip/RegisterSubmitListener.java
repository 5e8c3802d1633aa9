/*
 * Handles the register fragment's submit tap. It validates the normalized phone and the code
 * format, disables the submit button, and checks the code. The check runs locally through
 * checkVerifyCode when sendSmsResults holds a usable result for this number, and otherwise through
 * checkVerifyCodeService with a VerifyCodeCheckCallback. A passing code records the phone in
 * params, sets registerStep to editdetail and starts VipEditDetailActivity for a result. Every
 * outcome logs a CHECKIDENTIFY event, the remote one inside its callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder.ApiRequestAction;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterSubmitListener implements View.OnClickListener {
    final UserRegisterFragment fragment;


    RegisterSubmitListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        // The phone is normalized before the format check and the cache lookup, and it is the same
        // form the get-code path used as the cache key.
        final String phone = PhoneUtils.normalizePhone(VdsAgent.trackEditTextSilent(fragment.phoneInput).toString());
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(fragment.getActivity(),
                    R.string.error_mobile_num_format);

            TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.CHECKIDENTIFY,
                    "", ApiRequestBuilder.RESULT_FAILED));

            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The code is taken as typed, with no normalizing.
        final String verifyCode = VdsAgent.trackEditTextSilent(fragment.verifyCodeInput).toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            ToastUtils.showToast(fragment.getActivity(),
                    R.string.error_verify_code_format);

            TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.CHECKIDENTIFY,
                    "", ApiRequestBuilder.RESULT_FAILED));

            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Disabling blocks a second submit while a check is pending. The local branches re-enable
        // the button at once; the remote branch does so in
        // VerifyCodeCheckCallback.handleCheckResult.
        fragment.submitButton.setClickable(false);

        // The code goes into params before the check, so it stays there even when the check fails.
        fragment.params.put("VERIFY_CODE", verifyCode);

        // A cached send result lets the code be checked locally; otherwise ask the server
        VoSendSmsResult r = fragment.sendSmsResults.get(phone);
        // The cache is keyed by number. If no code was sent to the number now typed, or the cached
        // result lacks a message or verify value, the check falls through to the server.
        if (r != null && !StringUtils.isBlank(r.getMessage()) && !StringUtils.isBlank(r.getVerify())) {
            if (fragment.checkVerifyCode(verifyCode, r.getMessage(), r.getVerify())) {
                fragment.params.put("PHONE_NUM", phone);

                // This step, the params entry and the extras match what VerifyCodeCheckCallback
                // does on a server-side pass, so both routes leave the same state.
                fragment.registerStep = "editdetail";
                Intent intent = new Intent(fragment.getActivity(), VipEditDetailActivity.class);
                intent.putExtra("PHONE_NUM", phone);
                intent.putExtra("VERIFY_CODE", verifyCode);
                // The activity starts the request, so the result for requestCode is delivered to
                // the hosting activity, not to the fragment.
                fragment.getActivity().startActivityForResult(intent,
                        fragment.requestCode);

                fragment.submitButton.setClickable(true);

                TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.CHECKIDENTIFY,
                        "", ApiRequestBuilder.RESULT_SUCCESS));

            } else {
                // A failed local check re-enables submit so the user can correct the code and try
                // again.
                fragment.submitButton.setClickable(true);

                TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.CHECKIDENTIFY,
                        "", ApiRequestBuilder.RESULT_FAILED));

                ToastUtils.showToast(fragment.getActivity(),
                        R.string.error_check_verify_code);
            }
        } else {
            // Nothing is logged here; VerifyCodeCheckCallback logs CHECKIDENTIFY with the server's
            // code.
            fragment.checkVerifyCodeService.check(phone, verifyCode,
                    new VerifyCodeCheckCallback(this, phone,
                            verifyCode));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
