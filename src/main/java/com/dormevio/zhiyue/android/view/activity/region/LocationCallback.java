/*
 * Receives location results for PortalRegionListActivity and decides whether to load the region
 * list, retry after a delay or show the failure state. The handler is used for the delayed
 * follow-ups, and the dialog is the one the activity passed in; this callback shows it on timeout
 * and dismisses it once a location arrives. On success, the coordinates are written to the
 * activity's lbs field before the list loader starts, so later reloads reuse them.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;

class LocationCallback implements RegionLocator.LocationListener {
	final PortalRegionListActivity activity;
	final Handler handler;
	final Dialog dialog;

	LocationCallback(PortalRegionListActivity context, Handler handler,
			Dialog dialog) {
		this.activity = context;
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onLocationFailed() {
		Dialog faileDialog = ConfirmDialog.createMessageDialog(activity, activity.getLayoutInflater(),
				R.string.region_failed);
		if (!(faileDialog instanceof Dialog))
			faileDialog.show();
		else
			VdsAgent.showDialog((Dialog) faileDialog);
		// Leaves the failure message on screen for 2000 ms; DismissAndRetryRunnable then closes it
		// and calls showLoadFailed.
		handler.postDelayed(new DismissAndRetryRunnable(this, faileDialog), 2000);
	}

	@Override
	public void onLocationReceived(AMapLocation location) {
		// Hides the failure layout first, so a failure shown earlier does not stay visible over
		// the list that is about to load.
		activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		if (StringUtils.isNotBlank(Double.toString(location.getLatitude()))
				&& StringUtils.isNotBlank(Double.toString(location.getLongitude()))) {
			// Stores the position as longitude, then a comma, then latitude; for example,
			// longitude 116.4 and latitude 39.9 give "116.4,39.9".
			activity.lbs = Double.toString(location.getLongitude()) + ","
					+ Double.toString(location.getLatitude());
			activity.initListLoader(activity.lbs);
		} else {
			activity.initListLoader(activity.lbs);
		}
		// The dialog is dismissed only after the list load has started.
		dialog.dismiss();
	}

	@Override
	public void onLocationTimeout() {
		if (!(dialog instanceof Dialog))
			dialog.show();
		else
			VdsAgent.showDialog((Dialog) dialog);
		// Keeps the failure layout hidden while the timeout dialog is shown.
		activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		// After 5000 ms, DismissAndReloadRunnable closes the dialog and loads with whatever lbs is
		// already stored, possibly from an earlier fix.
		handler.postDelayed(new DismissAndReloadRunnable(this), 5000);
	}
}
