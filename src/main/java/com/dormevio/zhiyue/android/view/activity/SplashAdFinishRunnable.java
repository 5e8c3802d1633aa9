/*
 * Scheduled end of the splash ad. It finishes the activity and adds a fade transition only when
 * the model and its app clips are present. It then clears the activity's handler and runnable
 * references.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

class SplashAdFinishRunnable implements Runnable {
	final SplashAdActivity activity;
	final ZhiyueModel zhiyueModel;

	SplashAdFinishRunnable(SplashAdActivity splashAdActivity, ZhiyueModel zhiyueModel) {
		this.activity = splashAdActivity;
		this.zhiyueModel = zhiyueModel;
	}

	public void run() {
		if (this.zhiyueModel == null || this.zhiyueModel.getAppClipManager().getAppClips() == null) {
			this.activity.finish();
		} else {
			this.activity.finish();
			this.activity.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		// Clearing these tells other code, such as the ad click listener, that nothing is
		// scheduled any more.
		this.activity.handler = null;
		this.activity.runnable = null;
	}
}
