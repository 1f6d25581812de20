// Stand-in for the AMap ("Gaode") map SDK, a renderer that is not served: nothing is drawn.
// Only the members the app calls are here.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** Screen pixels to coordinates and back: the camera target at the view's centre, 100000 px a degree. */
public class Projection {
    private static final double SCALE = 100000;
    private final LatLng target;
    private final int width;
    private final int height;

    Projection(LatLng target, int width, int height) {
        this.target = target;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - target.longitude) * SCALE),
                (int) Math.round(height / 2.0 - (latLng.latitude - target.latitude) * SCALE));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - height / 2.0) / SCALE,
                target.longitude + (point.x - width / 2.0) / SCALE);
    }
}
