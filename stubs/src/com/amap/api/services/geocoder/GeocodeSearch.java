// Stand-in for the AMap ("Gaode") search SDK, an online service that is not served. Only the members
// the app calls are here. Its answers come from system properties, as the location stand-in's do:
// "amap.province", "amap.city", "amap.district" name the place around any point (no answer without
// "amap.city"), and "amap.pois" lists the places found nearby as "name@latitude,longitude;..."
// (none when unset).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

/** Finds the place around a point and tells the listener on the main thread. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Places.get("city").isEmpty()) {
                    listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_NO_SOURCE);
                } else {
                    listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress()), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
