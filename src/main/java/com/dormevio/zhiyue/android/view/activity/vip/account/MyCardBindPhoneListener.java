/*
 * Click handler on the card screen that routes the user by phone status. It reads the current user
 * from the application's ZhiyueModel and opens phone verification when a phone is on record, or
 * the bind-phone screen otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyCardBindPhoneListener implements View.OnClickListener {

	final MyCardActivity cardActivity;

	MyCardBindPhoneListener(MyCardActivity activity) {
		this.cardActivity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// For an anonymous user the card screen is finished, and the method then carries on to the
		// phone check below.
		if (((ZhiyueApplication) cardActivity.getApplicationContext())
				.getZhiyueModel().isUserAnonymous()) {
			cardActivity.finish();
		}

		// A non-blank phone opens ShopAccountVerifyPhoneActivity with mode 2. A blank phone opens
		// VipBindPhoneActivity with mode 1, the bind-phone title and the "bind" action.
		if (StringUtils.isNotBlank(((ZhiyueApplication) cardActivity
				.getApplicationContext()).getZhiyueModel().getUser().getPhone())) {
			ShopAccountVerifyPhoneActivity.start(cardActivity.getActivity(), 2);
		} else {
			VipBindPhoneActivity.start(cardActivity.getActivity(), 1,
					cardActivity.getString(R.string.account_bind_phone), "bind");
		}

		NBSEventTraceEngine.onClickEventExit();
	}

}
