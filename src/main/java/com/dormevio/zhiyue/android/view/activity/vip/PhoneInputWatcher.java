/*
 * Drives the register fragment's buttons from its phone input. After each edit it decides which
 * view of each pair is visible for get-code and submit, the clickable one or its unclickable twin.
 * Get-code depends only on a valid normalized number. Submit needs both a valid number and a valid
 * code, so this watcher and VerifyCodeInputWatcher each read the other's field.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;

class PhoneInputWatcher implements TextWatcher {
    final UserRegisterFragment fragment;


    PhoneInputWatcher(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Validation uses the normalized text, which is the same form the click listeners check.
        String phone = PhoneUtils.normalizePhone(s.toString());
        if (StringUtils.isPhoneNumber(phone)) {
            fragment.getCodeButton.setVisibility(View.VISIBLE);
            fragment.getCodeButtonUnclickable.setVisibility(View.GONE);

            // The code field is read directly, so a valid code entered before the number enables
            // submit as soon as the number becomes valid.
            final String verifyCode = VdsAgent.trackEditTextSilent(fragment.verifyCodeInput).toString();
            if (StringUtils.isVerifyCode(verifyCode)) {
                fragment.submitButton.setVisibility(View.VISIBLE);
                fragment.submitButtonUnclickable.setVisibility(View.GONE);
            } else {
                fragment.submitButton.setVisibility(View.GONE);
                fragment.submitButtonUnclickable.setVisibility(View.VISIBLE);
            }

        } else {
            // Without a valid number, both actions are disabled, whatever the code field holds.
            fragment.getCodeButton.setVisibility(View.GONE);
            fragment.getCodeButtonUnclickable.setVisibility(View.VISIBLE);

            fragment.submitButton.setVisibility(View.GONE);
            fragment.submitButtonUnclickable.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
