/*
 * Receives a verified number from VerifyPhoneDialog, binds it into the OrderContactForm and saves
 * it in settings under the current user's id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.VerifyPhoneDialog;

class PhoneVerifyCallback implements VerifyPhoneDialog.VerifyCallback {
	final OrderContactForm form;

	PhoneVerifyCallback(OrderContactForm form) {
		this.form = form;
	}

	@Override
	public void onVerified(String phone) {
		// bindVerifiedPhone sets the button text to the modify label, so the verified label must
		// be set after it to show.
		form.bindVerifiedPhone(phone);
		((Button) form.activity.findViewById(R.id.btn_waitting_verify_code)).setText(R.string.pay_order_custormer_phone_verified);

		ZhiyueApplication app = (ZhiyueApplication) form.activity.getApplication();
		// Saved per user id, so each user keeps their own verified number.
		app.getSettings().saveVerifiedPhone(form.user.getId(), phone);
	}
}
