package com.veldatro.bbaj.uitls;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location switches are on, checked before a location fix is used.
 */
public class LocationUtils {

    public static boolean isGpsEnabled() {
        return getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * True when either the network or the GPS provider is on.
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = getLocationManager();
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static LocationManager getLocationManager() {
        return (LocationManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
    }
}
