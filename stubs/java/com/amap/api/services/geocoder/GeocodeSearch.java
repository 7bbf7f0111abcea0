// Stand-in for the AMap search SDK (com.amap.api.services): AMap geocodes on its own servers, a service
// that cannot be had here, so this hands on to android.location.Geocoder (which a Robolectric test can set).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up where an address is, with the platform geocoder.
 */
public class GeocodeSearch {

    /** Most matches asked of the geocoder. */
    private static final int MAX_RESULTS = 5;

    private static Geocoder geocoder;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The one platform geocoder that this and the location client ask, made on first use. A
     * Robolectric test sets its answers with
     * {@code shadowOf(GeocodeSearch.getGeocoder(context)).setFromLocation(addresses)}.
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext());
        }
        return geocoder;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the address up and hands the matches to the listener on the main thread, after the
     * caller returns; if the geocoder cannot be reached the listener gets no result and an error
     * code.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        if (Build.VERSION.SDK_INT >= 33) {
            getGeocoder(context).getFromLocationName(query.getLocationName(), MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(addresses);
                }

                @Override
                public void onError(String message) {
                    Log.w("GeocodeSearch", "Geocoder unavailable: " + message);
                    answer(null);
                }
            });
        } else {
            try {
                answer(getGeocoder(context).getFromLocationName(query.getLocationName(), MAX_RESULTS));
            } catch (IOException e) {
                Log.w("GeocodeSearch", "Geocoder unavailable", e);
                answer(null);
            }
        }
    }

    /**
     * Tells the listener on the main thread: the matches that have coordinates, or, for null,
     * that the geocoder could not be reached.
     */
    private void answer(final List<Address> addresses) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (addresses == null) {
                    listener.onGeocodeSearched(null, AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
                    return;
                }
                List<GeocodeAddress> matches = new ArrayList<>();
                for (Address address : addresses) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        matches.add(new GeocodeAddress(
                                new LatLonPoint(address.getLatitude(), address.getLongitude()),
                                address.getPostalCode() == null ? "" : address.getPostalCode()));
                    }
                }
                listener.onGeocodeSearched(new GeocodeResult(matches), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * Hears the results of the searches.
     */
    public interface OnGeocodeSearchListener {

        /** Result of a lookup from coordinates to an address. */
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        /** Result of an address lookup; rCode is AMapException.CODE_AMAP_SUCCESS when it worked. */
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
