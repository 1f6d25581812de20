// Stand-in for the AMap ("Gaode") map SDK, a renderer that is not served: nothing is drawn.
// Only the members the app calls are here.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/** A marker on the map: its place (or screen pixels), icon and z index; nothing is drawn. */
public class Marker {
    private LatLng position;
    private float zIndex;
    private boolean infoWindowShown;
    private Animation animation;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void setPositionByPixels(int x, int y) {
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
