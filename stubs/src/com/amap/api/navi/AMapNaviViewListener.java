// Stand-in for the AMap ("Gaode") navigation SDK, a renderer and an online route service that are not
// served: no route is ever calculated. Only the members the app calls are here.
package com.amap.api.navi;

/** What the navigation view tells the screen: its buttons and modes. */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);

    void onNaviViewShowMode(int mode);
}
