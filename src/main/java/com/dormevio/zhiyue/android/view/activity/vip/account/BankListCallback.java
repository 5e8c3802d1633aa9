/*
 * Handles the bank list loaded through ActionHelper. onBegin shows the header progress, and the
 * result path hides it again. It then either stores the list on the activity and hands it to the
 * adapter, or shows a failure notice and closes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class BankListCallback implements ActionHelper.ActionCallback {
	final VipAccountCardBankListActivity activity;

	BankListCallback(VipAccountCardBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		handleBankList(ex, (List<BankInfoMeta>) result, action);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void handleBankList(Exception ex, List<BankInfoMeta> bankList, int tag) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex != null) {
			activity.notice(activity.getString(R.string.get_fail) + ex.getMessage());
			activity.finish();
		} else  {
			// An empty or null list is handled like an error: with no bank to pick, the screen is
			// closed.
			if (bankList != null && bankList.size() > 0) {
				activity.bankList=bankList;
				activity.bankAdapter.setData(bankList);
			} else {
				activity.noticeRes(R.string.get_fail);
				activity.finish();
			}
		}

	}
}
