/*
 * Posted by LocationCallback.onLocationTimeout five seconds after showing its dialog; it closes
 * that dialog and loads the list using the stored lbs.
 */
package com.dormevio.zhiyue.android.view.activity.region;

class DismissAndReloadRunnable implements Runnable {
	final LocationCallback callback;

	DismissAndReloadRunnable(LocationCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.dialog.dismiss();
		callback.activity.initListLoader(callback.activity.lbs);
	}
}
