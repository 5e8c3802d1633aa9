/*
 * When the startup task ends, sends empty message 2 to the splash activity's handler and then
 * tells the startup helper that the splash has finished, in that order.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.startup.AppStartupHelper;
import com.dormevio.zhiyue.android.utils.task.TaskEndListener;

class SplashTaskEndListener extends TaskEndListener {
	final SplashActivityBase activity;

	SplashTaskEndListener(SplashActivityBase splashActivityBase) {
		this.activity = splashActivityBase;
	}

	public void doEnd() {
		this.activity.handler.sendEmptyMessage(2);
		AppStartupHelper.onSplashFinished(this.activity.zhiyueModel);
	}
}
