/*
 * Text watcher that treats the edited text as a phone number. A valid normalized phone shows the
 * send layout and then checks the verify-code field to choose between the active and the
 * unclickable verify button. An invalid phone hides sending and always leaves verification
 * unclickable.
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

class VerifyCodeTextWatcher implements TextWatcher {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	VerifyCodeTextWatcher(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Normalizes first so the phone check sees the same form the click handlers use.
		String input = PhoneUtils.normalizePhone(s.toString());
		if (StringUtils.isValidPhone(input)) {
			// The send and unsend layouts are always swapped together, so only one shows.
			activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);
			// Reads the code field through VdsAgent; a valid phone alone does not enable the
			// verify button.
			if (StringUtils.isValidVerifyCode(VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.input_verify_code)).toString())) {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
			}
		} else {
			// An invalid phone resets both pairs, covering a phone that was valid before this
			// edit.
			activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
			activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
		}
	}
}
