/*
 * Stand-in for the AMap location SDK's AMapLocationListener: told each position found.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
