// Stand-in for the AMap search SDK (com.amap.api.services): AMap geocodes on its own servers, a service
// that cannot be had here, so this hands on to android.location.Geocoder (which a Robolectric test can set).
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * The matches of an address lookup.
 */
public class GeocodeResult {

    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    /** The matches, best first; empty when none. */
    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
