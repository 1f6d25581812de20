// Stand-in for the AMap ("Gaode") navigation SDK, a renderer and an online route service that are not
// served: no route is ever calculated. Only the members the app calls are here.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

/** The route page's start, way points, end and travel mode, with its display settings. */
public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType type;
    private boolean useInnerVoice;
    private AmapNaviTheme theme;
    private boolean showCrossImage;
    private boolean showExitNaviDialog = true;
    private boolean trafficEnabled;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.type = type;
    }

    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
        return this;
    }

    public AmapNaviParams setTheme(AmapNaviTheme theme) {
        this.theme = theme;
        return this;
    }

    public AmapNaviParams setShowCrossImage(boolean showCrossImage) {
        this.showCrossImage = showCrossImage;
        return this;
    }

    public AmapNaviParams setShowExitNaviDialog(boolean showExitNaviDialog) {
        this.showExitNaviDialog = showExitNaviDialog;
        return this;
    }

    public AmapNaviParams setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
        return this;
    }
}
