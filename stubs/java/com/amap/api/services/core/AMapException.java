// Stand-in for the AMap search SDK (com.amap.api.services): AMap geocodes on its own servers, a service
// that cannot be had here, so this hands on to android.location.Geocoder (which a Robolectric test can set).
package com.amap.api.services.core;

/**
 * Result codes that searches report.
 */
public final class AMapException {

    /** The search succeeded. */
    public static final int CODE_AMAP_SUCCESS = 0;
    /** The geocoder could not be reached. */
    public static final int CODE_AMAP_SERVICE_UNAVAILABLE = 1;

    private AMapException() {
    }
}
