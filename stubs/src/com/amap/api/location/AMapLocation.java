// Stand-in for the AMap ("Gaode") location SDK, which is a device service and is not served.
// Only the members the app calls are here.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix. Error code 0 means success; any other code means no fix, and then the city is
 * null.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** Stand-in's own code: no location source is configured. */
    public static final int ERROR_CODE_NO_SOURCE = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", city=" + city
                + ", latitude=" + getLatitude() + ", longitude=" + getLongitude() + "}";
    }
}
