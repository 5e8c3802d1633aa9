/*
 * When the link opened from a splash ad tap is closed, finishes the splash ad activity, reached
 * through the click listener's parent callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.LinkOpener.LinkCallback;

class LinkCloseCallback implements LinkCallback {
	final SplashAdClickListener parent;

	LinkCloseCallback(SplashAdClickListener splashAdClickListener) {
		this.parent = splashAdClickListener;
	}

	public void onClose() {
		this.parent.parent.activity.finish();
	}
}
