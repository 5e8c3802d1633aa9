/*
 * Click handler that opens the article picker from the red-packet creation screen, passing the
 * creating activity and the fixed value 1 to MyRedPackageSelectArticleActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

/**
 * Opens the article picker (request 1) for a like red packet.
 */
class SelectArticleClickListener implements View.OnClickListener {
	final MyRedPackageCreateActivity activity;

	SelectArticleClickListener(MyRedPackageCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyRedPackageSelectArticleActivity.start(activity, 1);
	}
}
