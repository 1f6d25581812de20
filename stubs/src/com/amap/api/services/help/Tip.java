// Stand-in for the AMap ("Gaode") search SDK, an online service that is not served. Only the members
// the app calls are here. Its answers come from system properties, as the location stand-in's do:
// "amap.province", "amap.city", "amap.district" name the place around any point (no answer without
// "amap.city"), and "amap.pois" lists the places found nearby as "name@latitude,longitude;..."
// (none when unset).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** A suggested place for typed text. */
public class Tip {
    private final String poiId;
    private final String name;
    private final LatLonPoint point;
    private final String address;
    private final String district;

    Tip(String poiId, String name, LatLonPoint point, String address, String district) {
        this.poiId = poiId;
        this.name = name;
        this.point = point;
        this.address = address;
        this.district = district;
    }

    public String getPoiID() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }
}
