/*
 * Error-view reload listener that retries by calling the activity's loadUserInfo.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.ErrorViewHelper;

class UserInfoRetryListener implements ErrorViewHelper.ReloadListener {

	final OtherUserInfoActivity activity;

	UserInfoRetryListener(OtherUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReload() {
		activity.loadUserInfo();
	}
}
