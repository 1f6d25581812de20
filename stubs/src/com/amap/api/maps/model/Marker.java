// Stand-in for the AMap ("Gaode") map SDK, a renderer that is not served: nothing is drawn.
// Only the members the app calls are here.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/** A marker on the map: its place (or screen pixels), icon and z index; nothing is drawn. */
public class Marker {
    private final AMap map;
    private Point pixels;
    private LatLng position;
    private float zIndex;
    private boolean infoWindowShown;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
    }

    /** Pinned to screen pixels, it is where the map shows under them. */
    public LatLng getPosition() {
        return pixels != null ? map.getProjection().fromScreenLocation(pixels) : position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        return animation != null;
    }
}
