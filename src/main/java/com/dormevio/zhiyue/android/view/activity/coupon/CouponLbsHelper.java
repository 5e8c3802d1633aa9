/*
 * Asks the AMap location service for position updates, stops after the first callback, and posts
 * "latitude,longitude" to the server as a "coupon_lbs" action on a background thread.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * For a coupon that asks for the member's place: finds it once and reports it to the server.
 */
class CouponLbsHelper implements AMapLocationListener {
    final Activity activity;

    CouponLbsHelper(Activity activity) {
        this.activity = activity;
    }

    void start() {
        LocationManagerProxy.getInstance(activity).requestLocationData(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Unregistered on the first callback, so each start reports the position at most once.
        LocationManagerProxy.getInstance(activity).removeUpdates(this);
        if (location != null) {
            final String position = location.getLatitude() + "," + location.getLongitude();
            final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
            // The post runs on a new thread so the network call stays off the callback's thread;
            // its result is not read.
            new Thread() {
                public void run() {
                    app.getZhiyueModel().postAction("coupon_lbs", position);
                }
            }.start();
        }
    }
}
