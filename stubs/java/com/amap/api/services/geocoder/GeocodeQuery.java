// Stand-in for the AMap search SDK (com.amap.api.services): AMap geocodes on its own servers, a service
// that cannot be had here, so this hands on to android.location.Geocoder (which a Robolectric test can set).
package com.amap.api.services.geocoder;

/**
 * What to look up: an address text.
 */
public class GeocodeQuery {

    private final String locationName;

    /**
     * @param locationName the address text
     * @param city         city code the map service narrows the search to; Android's geocoder
     *                     has no such filter, so it is not used
     */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    String getLocationName() {
        return locationName;
    }
}
