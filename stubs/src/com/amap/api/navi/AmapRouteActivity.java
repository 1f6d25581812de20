// Stand-in for the AMap ("Gaode") navigation SDK, a renderer and an online route service that are not
// served: no route is ever calculated. Only the members the app calls are here.
package com.amap.api.navi;

import android.app.Activity;

/** The route page: an empty screen here, as no route can be calculated. */
public class AmapRouteActivity extends Activity {
}
