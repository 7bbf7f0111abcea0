// Stand-in for the AMap location SDK (com.amap.api.location): AMap fixes the position on its own servers,
// a service that cannot be had here, so this hands on to the platform LocationManager's last known
// location and android.location.Geocoder (both of which a Robolectric test can set).
package com.amap.api.location;

import android.location.Location;

/**
 * A fix: the platform location with its address, or an error code and text. Address parts the
 * geocoder does not know are empty strings.
 */
public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String street = "";
    String aoiName = "";
    String poiName = "";

    /**
     * A fix at the platform location.
     */
    AMapLocation(Location location) {
        super(location);
    }

    /**
     * A failed fix.
     */
    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** 0 for a fix, otherwise the reason there is none. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Why there is no fix; empty for a fix. */
    public String getErrorInfo() {
        return errorInfo;
    }

    /** Province (the geocoder's admin area). */
    public String getProvince() {
        return province;
    }

    /** City (the geocoder's locality). */
    public String getCity() {
        return city;
    }

    /** Code of the city; the geocoder's postal code stands in for it. */
    public String getCityCode() {
        return cityCode;
    }

    /** District (the geocoder's sub-locality). */
    public String getDistrict() {
        return district;
    }

    /** Street (the geocoder's thoroughfare). */
    public String getStreet() {
        return street;
    }

    /** Name of the area the place is in (the geocoder's feature name). */
    public String getAoiName() {
        return aoiName;
    }

    /** Name of the place itself (the geocoder's feature name). */
    public String getPoiName() {
        return poiName;
    }
}
