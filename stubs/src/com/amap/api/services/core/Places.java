// Stand-in for the AMap ("Gaode") search SDK, an online service that is not served. Only the members
// the app calls are here. Its answers come from system properties, as the location stand-in's do:
// "amap.province", "amap.city", "amap.district" name the place around any point (no answer without
// "amap.city"), and "amap.pois" lists the places found nearby as "name@latitude,longitude;..."
// (none when unset).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's configured places (see the top of this file). */
public final class Places {
    private Places() {
    }

    public static String get(String name) {
        String v = System.getProperty("amap." + name);
        return v == null ? "" : v;
    }

    /** The places of "amap.pois" whose name holds the keyword ("" = all). */
    public static List<PoiItem> pois(String keyword) {
        List<PoiItem> out = new ArrayList<>();
        for (String entry : get("pois").split(";")) {
            int at = entry.lastIndexOf('@');
            if (at < 0) {
                continue;
            }
            String name = entry.substring(0, at);
            String[] ll = entry.substring(at + 1).split(",");
            if (name.contains(keyword)) {
                PoiItem item = new PoiItem("poi" + out.size(), new LatLonPoint(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])),
                        name, get("district") + name);
                item.setProvinceName(get("province"));
                item.setCityName(get("city"));
                item.setAdName(get("district"));
                out.add(item);
            }
        }
        return out;
    }
}
