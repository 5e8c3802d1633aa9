/*
 * When the dialog is confirmed, starts location updates for the shop map, with the hosting
 * activity itself as the listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class ShopMapLocateClickListener implements ConfirmDialog.ConfirmListener {
	
	final private ShopMapLocationActivity activity;
	ShopMapLocateClickListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View widget) {
		activity.locationManager = LocationManagerProxy.getInstance(activity.getActivity());
		// Requests use a minimum interval of 2000 ms and a minimum distance of 10.0. The cast
		// requires the hosting activity to be a ShopMapLocationActivity.
		activity.locationManager.requestLocationUpdates(		"lbs", 2000L, 10.0F, (ShopMapLocationActivity) activity.getActivity());
	}
}
