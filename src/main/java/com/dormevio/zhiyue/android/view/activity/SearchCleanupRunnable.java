/*
 * Clears the activity's handler and runnable references, so no pending task is recorded, then
 * calls onSearchDismissed.
 */
package com.dormevio.zhiyue.android.view.activity;

class SearchCleanupRunnable implements Runnable {
	final SquareSearchActivity activity;

	SearchCleanupRunnable(SquareSearchActivity squareSearchActivity) {
		this.activity = squareSearchActivity;
	}

	public void run() {
		this.activity.handler = null;
		this.activity.runnable = null;
		this.activity.onSearchDismissed();
	}
}
