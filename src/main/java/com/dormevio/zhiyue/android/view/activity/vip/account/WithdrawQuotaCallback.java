/*
 * Handles the withdraw quota response. After the superclass's onResponse, it stores the quota data
 * on the activity when the code is "0" and data is present. It then calls show on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class WithdrawQuotaCallback extends com.okhttplib.a.e<AccountWithdrawQuotaMeta> {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawQuotaCallback(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);
		if (response != null && response.getData() != null) {
			AccountWithdrawQuotaMeta meta = (AccountWithdrawQuotaMeta) response.getData();
			if (StringUtils.equals(meta.getCode(), "0") && meta.getData() != null) {
				activity.withdrawQuota = meta.getData();
			}
			// show runs for any response that has data, even when the quota was not stored. In
			// that case the screen appears with whatever withdrawQuota already held.
			activity.show();
		}
	}

	@Override
	public Class<AccountWithdrawQuotaMeta> parserResultBean() {
		return AccountWithdrawQuotaMeta.class;
	}
}
