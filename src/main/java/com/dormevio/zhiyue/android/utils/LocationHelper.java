/*
 * Asks the AMap location proxy for updates and stops them on the first callback. It reports that
 * one fix as "lat,lng" text, followed by the address when there is one.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Locates the device once and tells the listener the position ("lat,lng") and its address.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationChecked(String location, boolean cityChanged);

        void onAddressChanged(String address);
    }

    final LocationManagerProxy proxy;
    final LocationListener listener;

    public LocationHelper(Context context, LocationListener listener) {
        this.proxy = LocationManagerProxy.getInstance(context);
        this.listener = listener;
    }

    public void requestLocation() {
        proxy.requestLocationData(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Removing the listener first means only one callback is ever handled, even when
                // it carries no location.
                proxy.removeUpdates(this);
                if (location == null) {
                    return;
                }
                // The city flag is always false here; the text looks like "31.23,121.47".
                listener.onLocationChecked(location.getLatitude() + "," + location.getLongitude(), false);
                if (location.getAddress() != null) {
                    listener.onAddressChanged(location.getAddress());
                }
            }
        });
    }
}
