// Stand-in for the AMap location SDK (com.amap.api.location): AMap fixes the position on its own servers,
// a service that cannot be had here, so this hands on to the platform LocationManager's last known
// location and android.location.Geocoder (both of which a Robolectric test can set).
package com.amap.api.location;

/**
 * Hears the fix of a location client.
 */
public interface AMapLocationListener {

    /**
     * A fix, or an error when {@link AMapLocation#getErrorCode()} is not 0.
     */
    void onLocationChanged(AMapLocation location);
}
