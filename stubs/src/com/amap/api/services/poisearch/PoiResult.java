// Stand-in for the AMap ("Gaode") search SDK, an online service that is not served. Only the members
// the app calls are here. Its answers come from system properties, as the location stand-in's do:
// "amap.province", "amap.city", "amap.district" name the place around any point (no answer without
// "amap.city"), and "amap.pois" lists the places found nearby as "name@latitude,longitude;..."
// (none when unset).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final List<PoiItem> pois;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    @Override
    public String toString() {
        return "PoiResult" + pois;
    }
}
