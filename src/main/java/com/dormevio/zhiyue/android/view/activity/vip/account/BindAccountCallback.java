/*
 * Handles existing account info for the card-binding screen. onBegin shows a loading progress. The
 * result then copies the bank name and id into the activity and pre-fills the owner name, the
 * formatted card number and the cert id fields.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class BindAccountCallback implements ActionHelper.ActionCallback {
	final VipAccountCardBindActivity activity;

	BindAccountCallback(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		handleAccountInfo(ex, (AccountInfoMeta) result, action);
	}

	@Override
	public void onBegin(){
		activity.showProgress(R.string.loading);
	}

	public void handleAccountInfo(Exception ex, AccountInfoMeta accountInfo, int action) {
		// Fields are filled only when account info with a bank is present. An exception or a
		// missing bank skips them but still reaches init, so the screen is set up either way.
		if (accountInfo != null && accountInfo.getBank()!=null) {
			activity.bankName = accountInfo.getBankName();
			activity.bankId =accountInfo.getBank().getId();
			((EditText) activity.findViewById(R.id.edit_card_owner_name)).setText(accountInfo.getName());
			((EditText) activity.findViewById(R.id.edit_card_num)).setText(StringUtils.formatCardNumber(accountInfo.getAccount()));
			((EditText) activity.findViewById(R.id.edit_card_owner_certId)).setText(accountInfo.getCertId());
		}
		activity.init();
	}

}
