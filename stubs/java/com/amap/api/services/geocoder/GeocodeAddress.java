// Stand-in for the AMap search SDK (com.amap.api.services): AMap geocodes on its own servers, a service
// that cannot be had here, so this hands on to android.location.Geocoder (which a Robolectric test can set).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * One match of an address lookup.
 */
public class GeocodeAddress {

    private final LatLonPoint latLonPoint;
    private final String adcode;

    GeocodeAddress(LatLonPoint latLonPoint, String adcode) {
        this.latLonPoint = latLonPoint;
        this.adcode = adcode;
    }

    /** Where the address is. */
    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Code of the region; the geocoder's postal code stands in for it (empty if unknown). */
    public String getAdcode() {
        return adcode;
    }
}
