/*
 * Handles the reply to a bind request. onBegin shows the header progress, and the result path
 * hides it again. It shows the failure layout on an exception or a code other than "0", and
 * otherwise the success layout with the returned account info.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class BindResultCallback implements ActionHelper.ActionCallback {
	final VipAccountCardBindActivity activity;

	BindResultCallback(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		handleBindResult(ex, (AccountInfoMeta) result, action);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void handleBindResult(Exception ex, AccountInfoMeta accountInfo, int action) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex != null) {
			// On an exception the failure layout gets no message text; the exception's message
			// goes to a notice instead.
			activity.showBindFail("");
			activity.notice(activity.getString(R.string.action_fail) + ex.getMessage());
		} else {
			// Only the exact code "0" counts as success. Any other code, such as "1", puts the
			// returned message on the failure layout.
			if (!StringUtils.equals(accountInfo.getCode(), "0")) {
				activity.showBindFail(accountInfo.getMessage());
			} else {
				activity.showBindSuccess(accountInfo);
			}
		}
	}
}
