/*
 * Handles a tap on the register fragment's get-code button. It passes both inputs through the
 * normalize-and-focus helper, checks the phone format and then the fragment's own isPhoneValid,
 * and only when both pass sends a VerifyCodeRequest. The result goes to a SendCodeActionCallback
 * that holds this listener and the normalized number. Each rejection logs a GETIDENTIFY failure
 * event and closes the click trace before returning.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder.ApiRequestAction;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder.TrackingScreen;
import com.dormevio.zhiyue.android.view.request.VerifyCodeRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GetVerifyCodeClickListener implements View.OnClickListener {
    final UserRegisterFragment fragment;


    GetVerifyCodeClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        // The screen view is logged before any validation, so every tap counts, including rejected
        // ones.
        TrackUtils.trackScreen(ApiRequestBuilder.buildScreen(TrackingScreen.MOBIREG));

        PhoneUtils.normalizeTextAndRequestFocusIfNeed(fragment.phoneInput, fragment.getActivity(), true);
        PhoneUtils.normalizeTextAndRequestFocusIfNeed(fragment.verifyCodeInput, fragment.getActivity(), true);

        // The number is normalized before validation, and this same normalized text is what gets
        // stored and sent below.
        final String text = PhoneUtils.normalizePhone(VdsAgent.trackEditTextSilent(fragment.phoneInput).toString());

        if (!StringUtils.isPhoneNumber(text)) {
            ToastUtils.showToast(fragment.getActivity(), R.string.error_mobile_num_format);

            TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.GETIDENTIFY,
                    "", ApiRequestBuilder.RESULT_FAILED));

            // Every early return closes the trace opened at entry, so enter and exit calls stay
            // paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // registerStep and phone are set as soon as the format passes and before isPhoneValid
        // runs, so they keep the new number even when that check rejects it.
        fragment.registerStep = "waitcode";
        fragment.phone = text;

        // Unlike the format failure above, this branch shows no toast of its own.
        if (!fragment.isPhoneValid(text)) {

            TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.GETIDENTIFY,
                    "", ApiRequestBuilder.RESULT_FAILED));

            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // fragment.phone was just set to text, so the request goes to the validated number; the
        // callback also keeps text for any follow-up send.
        VerifyCodeRequest request = new VerifyCodeRequest(fragment.dataManager.getContext());
        request.send(fragment.phone, new SendCodeActionCallback(this, text));
        NBSEventTraceEngine.onClickEventExit();
    }
}
