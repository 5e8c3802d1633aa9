/*
 * Receives results from RegionsLoader for PortalRegionListActivity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

class RegionsLoadCallback implements RegionsLoader.RegionsLoadListener {

	final PortalRegionListActivity activity;

	RegionsLoadCallback(PortalRegionListActivity context) {
		this.activity = context;
	}

	@Override
	public void onRegionsLoaded(PortalRegions result, boolean noMore) {
		boolean reset = true;
		// Replaces the adapter's regions with this page and turns the empty text on, so an empty
		// result shows the no-region message; noMore is not used.
		activity.listAdapter.updateRegions(result.getItems(), reset);
	}

	@Override
	public void onLoadFailed(String errorMessage) {
		// Shows the action-failed string, a colon and the loader's message through the activity's
		// notice.
		activity.notice(activity.getString(R.string.action_fail) + ":" + errorMessage);
	}

}
