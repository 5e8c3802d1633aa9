/*
 * Posted by LocationCallback.onLocationFailed two seconds after showing the failure message; it
 * closes that message and switches the activity to its load-failed state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;

class DismissAndRetryRunnable implements Runnable {
	final LocationCallback callback;
	final Dialog faileDialog;

	DismissAndRetryRunnable(LocationCallback callback, Dialog faileDialog) {
		this.callback = callback;
		this.faileDialog = faileDialog;
	}

	@Override
	public void run() {
		faileDialog.dismiss();
		callback.activity.showLoadFailed();
	}
}
