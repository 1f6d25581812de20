// Stand-in for the AMap ("Gaode") map SDK, a renderer that is not served: nothing is drawn.
// Only the members the app calls are here.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(0, resourceId);
    }
}
