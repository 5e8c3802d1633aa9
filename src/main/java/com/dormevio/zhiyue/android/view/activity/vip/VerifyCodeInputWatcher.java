/*
 * Watches the register fragment's code field and shows the real submit button only when the code
 * is valid and the phone field holds a valid normalized number, otherwise its unclickable twin. It
 * leaves the get-code buttons alone; PhoneInputWatcher sets those.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;

class VerifyCodeInputWatcher implements TextWatcher {
    final UserRegisterFragment fragment;


    VerifyCodeInputWatcher(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The code is checked as typed, without the normalizing the phone field gets.
        String verifyCode = s.toString();
        if (StringUtils.isVerifyCode(verifyCode)) {
            String phone = PhoneUtils.normalizePhone(VdsAgent.trackEditTextSilent(fragment.phoneInput)
                    .toString());
            if (StringUtils.isPhoneNumber(phone)) {

                fragment.submitButton.setVisibility(View.VISIBLE);
                fragment.submitButtonUnclickable.setVisibility(View.GONE);
            } else {

                fragment.submitButton.setVisibility(View.GONE);
                fragment.submitButtonUnclickable.setVisibility(View.VISIBLE);
            }
        } else {
            // An invalid code disables submit without reading the phone field at all.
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
