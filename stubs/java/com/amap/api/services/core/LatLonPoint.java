// Stand-in for the AMap search SDK (com.amap.api.services): AMap geocodes on its own servers, a service
// that cannot be had here, so this hands on to android.location.Geocoder (which a Robolectric test can set).
package com.amap.api.services.core;

/**
 * A latitude and longitude, in degrees.
 */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
