package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener: told each position found.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
