// Stand-in for the AMap ("Gaode") search SDK, an online service that is not served. Only the members
// the app calls are here. Its answers come from system properties, as the location stand-in's do:
// "amap.province", "amap.city", "amap.district" name the place around any point (no answer without
// "amap.city"), and "amap.pois" lists the places found nearby as "name@latitude,longitude;..."
// (none when unset).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** Suggests the configured places whose name holds the typed text, on the main thread. */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem p : Places.pois(query.keyword)) {
            tips.add(new Tip(p.toString(), p.getTitle(), p.getLatLonPoint(), p.getSnippet(), p.getCityName() + p.getAdName()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
