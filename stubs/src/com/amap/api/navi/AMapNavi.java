// Stand-in for the AMap ("Gaode") navigation SDK, a renderer and an online route service that are not
// served: no route is ever calculated. Only the members the app calls are here.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigator. It reports itself ready to each listener added, on the main thread; a route
 * asked for is reported failed with ERROR_NO_ROUTE_SERVICE, as the route service can't be reached.
 */
public class AMapNavi {
    /** Stand-in's own code: the route service can't be reached. */
    public static final int ERROR_NO_ROUTE_SERVICE = 2;

    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    public boolean calculateRideRoute(NaviLatLng to) {
        return noRoute();
    }

    public boolean calculateWalkRoute(NaviLatLng to) {
        return noRoute();
    }

    private boolean noRoute() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(ERROR_NO_ROUTE_SERVICE);
                }
            }
        });
        return true;
    }

    /** No route was calculated, so there is nothing to guide along. */
    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }


    public void destroy() {
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
