/*
 * Stand-in for the AMap location SDK's LocationManagerProxy. There is no device to locate: it
 * reports the position set in the "position" setting ("lat,lng") of the "amap_location"
 * preferences (with the "address" setting as its address), or null when none is set.
 */
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

    public static final String PREFS = "amap_location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Reports the set position once to the listener, on the main thread (null when none is set). */
    public void requestLocationData(AMapLocationListener listener) {
        this.listener = listener;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final String position = prefs.getString("position", null);
        final String address = prefs.getString("address", null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = LocationManagerProxy.this.listener;
                if (l == null) {
                    return;
                }
                if (position == null) {
                    l.onLocationChanged(null);
                } else {
                    String[] parts = position.split(",");
                    l.onLocationChanged(new AMapLocation(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), address));
                }
            }
        });
    }

    /** Updates from a provider ("lbs"): the set position, reported once as requestLocationData does. */
    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        requestLocationData(listener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void destroy() {
        listener = null;
    }
}
