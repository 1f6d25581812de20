// Stand-in for the AMap ("Gaode") location SDK, which is a device service and is not served.
// Only the members the app calls are here.
// The location comes from system properties: "amap.city" (required for a fix) and optionally
// "amap.latitude" / "amap.longitude". With "amap.city" unset the listener gets an error code, so
// no city is invented.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Reports one location to the listener on the main thread. */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(currentLocation());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("amap");
        String city = System.getProperty("amap.city");
        if (city == null || city.length() == 0) {
            location.setErrorCode(AMapLocation.ERROR_CODE_NO_SOURCE);
            location.setErrorInfo("no location source (system property amap.city is unset)");
            return location;
        }
        location.setCity(city);
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "0")));
            location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "0")));
        } catch (NumberFormatException e) {
            // Coordinates stay 0 when the properties are not numbers.
        }
        return location;
    }
}
