// Stand-in for the AMap ("Gaode") navigation SDK's traffic data, an online service that is not served.
package com.autonavi.tbt;

/** Traffic facility data; the navigator here never sends any. */
public class TrafficFacilityInfo {
}
