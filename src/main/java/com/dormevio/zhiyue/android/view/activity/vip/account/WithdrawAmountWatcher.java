/*
 * Checks the withdraw amount after each edit. The apply button is enabled only for a parsed number
 * no larger than the activity's amount. The alarm text shows only when the number exceeds it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class WithdrawAmountWatcher implements TextWatcher {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawAmountWatcher(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		float amount = 0;
		try {
			amount = Float.valueOf(s.toString());
		} catch (Exception ex) {
			activity.findViewById(R.id.btn_apply).setEnabled(false);
			activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
			return;
		}
		// An equal amount is allowed. With an activity amount of 50, typing 50 enables apply,
		// while 50.01 disables it and shows the alarm.
		if (amount > activity.amount) {
			activity.findViewById(R.id.btn_apply).setEnabled(false);
			activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.btn_apply).setEnabled(true);
			activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
		}
	}
}
