/*
 * Fetches one page of PAGE_SIZE regions for an app, a position and an offset on a background
 * thread, then hands it to the listener on the UI thread. A thrown exception is kept in error and
 * reported through onLoadFailed with its message. A page whose next is "-1" is reported as the
 * last one.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

/**
 * Loads one page of an app's regions off the UI thread.
 */
public class RegionsLoader extends AsyncTask<Void, Void, PortalRegions> {

	/** Told the page loaded and whether it was the last, or the error message. */
	public interface RegionsLoadListener {
		void onRegionsLoaded(PortalRegions result, boolean noMore);

		void onLoadFailed(String errorMessage);
	}

	/**
	 * Number of regions asked for per page.
	 */
	static final int PAGE_SIZE = 20;

	private final ZhiyueModel model;
	private final String appId;
	private final String lbs;
	private final String offset;
	private final RegionsLoadListener listener;
	/**
	 * Written on the background thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground.
	 */
	private Exception error;

	public RegionsLoader(ZhiyueModel model, String appId, String lbs, String offset, RegionsLoadListener listener) {
		this.model = model;
		this.appId = appId;
		this.lbs = lbs;
		this.offset = offset;
		this.listener = listener;
	}

	@Override
	protected PortalRegions doInBackground(Void... params) {
		try {
			return model.loadRegions(appId, lbs, offset, PAGE_SIZE);
		} catch (Exception e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(PortalRegions result) {
		if (result == null) {
			// The message may be null when the exception has none, or when loadRegions returned
			// null without throwing.
			listener.onLoadFailed(error == null ? null : error.getMessage());
		} else {
			listener.onRegionsLoaded(result, "-1".equals(result.getNext()));
		}
	}
}
