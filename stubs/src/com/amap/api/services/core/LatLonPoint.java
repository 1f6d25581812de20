// Stand-in for the AMap ("Gaode") search SDK, an online service that is not served. Only the members
// the app calls are here. Its answers come from system properties, as the location stand-in's do:
// "amap.province", "amap.city", "amap.district" name the place around any point (no answer without
// "amap.city"), and "amap.pois" lists the places found nearby as "name@latitude,longitude;..."
// (none when unset).
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A point, latitude first. */
public class LatLonPoint implements Parcelable {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public static final Creator<LatLonPoint> CREATOR = new Creator<LatLonPoint>() {
        @Override
        public LatLonPoint createFromParcel(Parcel in) {
            return new LatLonPoint(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLonPoint[] newArray(int size) {
            return new LatLonPoint[size];
        }
    };
}
