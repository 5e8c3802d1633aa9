/*
 * Shows and hides OtherUserInfoActivity's header progress view by setting its visibility. Each
 * call looks the view up by id instead of caching it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ProgressListener;

class UserInfoProgressListener implements ProgressListener {

	final OtherUserInfoActivity activity;

	@Override
	public void showProgress() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
	}

	UserInfoProgressListener(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
}
