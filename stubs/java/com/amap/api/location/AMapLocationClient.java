// Stand-in for the AMap location SDK (com.amap.api.location): AMap fixes the position on its own servers,
// a service that cannot be had here, so this hands on to the platform LocationManager's last known
// location and android.location.Geocoder (both of which a Robolectric test can set).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.geocoder.GeocodeSearch;

import java.io.IOException;
import java.util.List;

/**
 * Gives one fix per {@link #startLocation()}: the newest last known location among the enabled
 * providers, with its address from the platform geocoder (the one shared with
 * {@link GeocodeSearch#getGeocoder(Context)}) when the option asks for it.
 */
public class AMapLocationClient {

    /** Error code: the app may not read the location. */
    private static final int NO_PERMISSION = 1;
    /** Error code: no provider knows a location yet. */
    private static final int NO_LOCATION = 2;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Makes a fix and hands it to the listener on the main thread, after the caller returns. If
     * the geocoder cannot be reached the fix comes without its address.
     */
    public void startLocation() {
        final AMapLocation fix = locate();
        if (fix.getErrorCode() != 0 || !option.isNeedAddress()) {
            deliver(fix);
        } else if (Build.VERSION.SDK_INT >= 33) {
            GeocodeSearch.getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1,
                    new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            addAddress(fix, addresses);
                            deliver(fix);
                        }

                        @Override
                        public void onError(String message) {
                            Log.w("AMapLocationClient", "No address for the fix: " + message);
                            deliver(fix);
                        }
                    });
        } else {
            try {
                addAddress(fix, GeocodeSearch.getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1));
            } catch (IOException e) {
                Log.w("AMapLocationClient", "No address for the fix", e);
            }
            deliver(fix);
        }
    }

    /**
     * Ends the client: the fixes not handed on yet are dropped and no fix reaches the listener any
     * more.
     */
    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(NO_PERMISSION, "缺少定位权限");
        }
        if (newest == null) {
            return new AMapLocation(NO_LOCATION, "暂无位置信息");
        }
        return new AMapLocation(newest);
    }

    /**
     * Fills the fix's address from the first of the geocoder's addresses, if any.
     */
    private static void addAddress(AMapLocation fix, List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            fix.province = text(address.getAdminArea());
            fix.city = text(address.getLocality());
            fix.cityCode = text(address.getPostalCode());
            fix.district = text(address.getSubLocality());
            fix.street = text(address.getThoroughfare());
            fix.aoiName = text(address.getFeatureName());
            fix.poiName = text(address.getFeatureName());
        }
    }

    private void deliver(final AMapLocation fix) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
