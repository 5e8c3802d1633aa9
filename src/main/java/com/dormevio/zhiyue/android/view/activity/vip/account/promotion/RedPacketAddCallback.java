/*
 * Handles the server's answer to creating a red packet, for MyRedPackageCreateActivity. onResponse
 * runs the parent's handling first and then hides the form's progress bar. It then either shows a
 * message or closes the form with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * The answer to creating a red packet: made (result 0) closes the form with OK; otherwise the
 * server's message shows.
 */
class RedPacketAddCallback extends e<VoActionResult> {
	final MyRedPackageCreateActivity activity;

	RedPacketAddCallback(MyRedPackageCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public Class<VoActionResult> parserResultBean() {
		return VoActionResult.class;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		// Hidden on every outcome, so the form never stays stuck on the spinner.
		activity.progressBar.setVisibility(View.GONE);
		VoActionResult result = (VoActionResult) response.getData();
		// No parsed result shows the generic action_fail text; a non-zero result shows the
		// server's own message instead.
		if (result == null) {
			activity.showMessage(activity.getString(R.string.action_fail));
		} else if (result.getResult() != 0) {
			activity.showMessage(result.getMessage());
		} else {
			// Sets the OK result before finishing, so the caller can reload.
			activity.setResult(MyRedPackageCreateActivity.RESULT_OK);
			activity.finish();
		}
	}
}
