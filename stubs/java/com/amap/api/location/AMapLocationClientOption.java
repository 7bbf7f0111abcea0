// Stand-in for the AMap location SDK (com.amap.api.location): AMap fixes the position on its own servers,
// a service that cannot be had here, so this hands on to the platform LocationManager's last known
// location and android.location.Geocoder (both of which a Robolectric test can set).
package com.amap.api.location;

/**
 * Settings of a location client.
 */
public class AMapLocationClientOption {

    private boolean needAddress;

    /**
     * How a fix is made. The last known location of any provider is used, so the mode changes
     * nothing.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /**
     * Whether to stop after one fix. The client always gives exactly one fix per start, so this
     * changes nothing.
     */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    /**
     * Whether the fix should carry its address (province, city, district, street).
     */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    /**
     * Ways of making a fix.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
