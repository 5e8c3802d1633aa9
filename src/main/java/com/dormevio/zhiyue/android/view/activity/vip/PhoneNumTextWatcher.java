/*
 * Text watcher that enables the verify button only when two checks both pass: the edited text must
 * be a valid verification code, and the phone_num_new field must hold a valid phone after
 * normalization. In every other case it shows the unclickable placeholder instead.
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

class PhoneNumTextWatcher implements TextWatcher {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	PhoneNumTextWatcher(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	/**
	 * Empty because only the final text after an edit matters.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String inputText = s.toString();
		// The watched text is tested as a verification code, not as a phone number.
		if (StringUtils.isValidVerifyCode(inputText)) {
			// Reads the phone field's current text through VdsAgent, normalizes it, and validates
			// the result.
			if (StringUtils.isValidPhone(PhoneUtils.normalizePhone(VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.phone_num_new)).toString()))) {
				// The two buttons are always swapped as a pair, so exactly one of them is visible
				// after each edit.
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
			}
		} else {
			// An invalid code disables verification whatever the phone field holds.
			activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
		}
	}
}
