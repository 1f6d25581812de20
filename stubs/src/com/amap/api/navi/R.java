// Stand-in for the AMap SDK, a map renderer/device that can't be had; called members only.
package com.amap.api.navi;

public final class R {
    public static final class attr {
        /** 0: no window animation */
        public static final int nightModeTextColor = 0;
        public static final int dayModeTextColor = 0;
    }
    public static final class style {
        /** 0: no style of the SDK's own; the app's AMapNavTheme* styles follow it */
        public static final int AMapNavTheme = 0;
        public static final int AMapNavTheme_Blue = 0;
    }
}
