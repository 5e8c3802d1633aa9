/*
 * Forwards every map camera move to the shop location activity through updateCameraPosition.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

class ShopMapCameraChangeListener implements AMap.OnCameraChangeListener  {
	
	final private ShopMapLocationActivity activity;
	ShopMapCameraChangeListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}

	public void onCameraChange(CameraPosition cameraPosition) {
		activity.updateCameraPosition(cameraPosition);
	}

	/**
	 * When a move finishes, the position is passed on once more and the marker's info window is
	 * hidden.
	 */
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		activity.updateCameraPosition(cameraPosition);
		activity.marker.hideInfoWindow();
	}
}
