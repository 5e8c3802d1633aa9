/*
 * Receives the parsed splash link. Only when there is no error and the link is non-null does it
 * give the splash ad image a click listener that opens that link; otherwise no listener is set
 * here.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback;

class SplashAdLoadCallback implements ActionCallback {
	final SplashAdActivity activity;

	SplashAdLoadCallback(SplashAdActivity splashAdActivity) {
		this.activity = splashAdActivity;
	}

	public void onBegin() {
	}

	public void handle(Exception e, Object result, int action) {
		bindClickListener(e, (LinkBvo) result, action);
	}

	public void bindClickListener(Exception e, LinkBvo linkBvo, int action) {
		if (e == null && linkBvo != null) {
			this.activity.findViewById(R.id.splash_ad_img).setOnClickListener(new SplashAdClickListener(this, linkBvo));
		}
	}
}
