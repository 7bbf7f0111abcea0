// Stand-in for the AMap search SDK (com.amap.api.services): AMap geocodes on its own servers, a service
// that cannot be had here, so this hands on to android.location.Geocoder (which a Robolectric test can set).
package com.amap.api.services.geocoder;

/**
 * The result of a lookup from coordinates to an address. The app makes no such lookup, so this
 * only names the type the search listener is given.
 */
public class RegeocodeResult {
}
