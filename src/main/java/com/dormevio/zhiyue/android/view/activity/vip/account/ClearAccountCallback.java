/*
 * Handles the reply to a request that clears the account on the card screen: the body is parsed as
 * a VoActionResult, the header spinner is hidden, and a result of 0 blanks the stored account and
 * redraws it, while any other result shows the server's message.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class ClearAccountCallback extends e<VoActionResult> {

	final MyCardActivity cardActivity;

	ClearAccountCallback(MyCardActivity activity) {
		this.cardActivity = activity;
	}

	@Override
	public Class<VoActionResult> parserResultBean() {
		return VoActionResult.class;
	}

	@Override
	public void onResponse(a_2 response)
			throws IOException {
		super.onResponse(response);

		// The spinner is hidden before the null checks, so it also stops when the reply carries no
		// data.
		cardActivity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (response != null && response.getData() != null) {
			VoActionResult result = (VoActionResult) response.getData();

			switch (result.getResult()) {
				case 0:
					cardActivity.accountInfo.setAccount("");
					cardActivity.showAccountInfo(cardActivity.accountInfo);
					break;
				default:
					cardActivity.showMessage(result.getMessage());
					break;
			}
		}
	}

}
