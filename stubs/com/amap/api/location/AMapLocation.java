/*
 * Stand-in for the AMap location SDK's AMapLocation: a position in degrees, with its address when
 * one is known.
 */
package com.amap.api.location;

/**
 * Unlike the SDK's class, this one does not extend android.location.Location.
 */
public class AMapLocation {

    private final double latitude;
    private final double longitude;
    private String address;

    public AMapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public AMapLocation(double latitude, double longitude, String address) {
        this(latitude, longitude);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
