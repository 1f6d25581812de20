// Stand-in for the AMap ("Gaode") location SDK, which is a device service and is not served.
// Only the members the app calls are here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
