/*
 * Starts the splash ad activity with the given ad URL and with the current splash activity's
 * launch extra, launch params, draft and intent data, plus the fixed argument 2.
 */
package com.dormevio.zhiyue.android.view.activity;

class SplashAdLaunchRunnable implements Runnable {
	final SplashActivityBase activity;
	final String adUrl;

	SplashAdLaunchRunnable(SplashActivityBase splashActivityBase, String adUrl) {
		this.activity = splashActivityBase;
		this.adUrl = adUrl;
	}

	public void run() {
		SplashAdActivity.start(this.activity.getActivity(), this.adUrl, this.activity.getLaunchExtra(), this.activity.getLaunchParams(), this.activity.getDraft(), 2, this.activity.getIntent().getData());
	}
}
