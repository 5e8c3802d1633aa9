/*
 * Wraps a RegionLocator built for the activity and passes locate, the listener and destroy
 * straight through to it.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;

/**
 * Locates the device for the region list; the callback may be set after start, as it is told
 * only when the location service answers.
 */
public class RegionDataLoader {

	private final RegionLocator locator;

	public RegionDataLoader(Activity activity) {
		// Built at construction, so setCallback and destory work before start too.
		locator = new RegionLocator(activity);
	}

	public void start() {
		locator.locate();
	}

	public void setCallback(RegionLocator.LocationListener callback) {
		locator.setListener(callback);
	}

	public void destory() {
		locator.destroy();
	}
}
