// Stand-in for the AMap ("Gaode") navigation SDK, a renderer and an online route service that are not
// served: no route is ever calculated. Only the members the app calls are here.
package com.amap.api.navi.model;

/** Guidance data; the navigator here never sends any. */
public class AMapNaviTrafficFacilityInfo {
}
