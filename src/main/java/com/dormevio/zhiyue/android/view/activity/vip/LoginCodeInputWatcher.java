/*
 * Keeps the verify-code login screen's controls in step with its phone field. After each edit it
 * normalizes the number; when the number is valid it shows the send layout instead of the unsend
 * one and enables the verify button only if the code field also holds a valid code. Each control
 * is a pair of views, a clickable one and an unclickable twin, and only one of each pair is made
 * visible. Views are looked up by id on every call, so the activity's layout must be set before
 * the text changes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;

class LoginCodeInputWatcher implements TextWatcher {
    final VerifyCodeLoginActivity activity;


    LoginCodeInputWatcher(VerifyCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        String mobile = PhoneUtils.normalizePhone(s.toString());
        // Validation uses the normalized text, not the raw characters typed.
        if (StringUtils.isPhoneNumber(mobile)) {
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);

            EditText input = (EditText) activity.findViewById(R.id.input_verify_code);
            String verifyCode = VdsAgent.trackEditTextSilent(input).toString();
            // The real verify button needs both a valid number and a valid code; an invalid code
            // leaves the unclickable twin showing.
            if (StringUtils.isVerifyCode(verifyCode)) {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(
                        View.GONE);
            } else {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(
                        View.VISIBLE);
            }
        } else {
            // With no valid number, the send layout is hidden and verification is disabled,
            // whatever the code field holds.
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);

            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(
                    View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
