// Stand-in for the AMap SDK, a map renderer/device that can't be had; called members only.
package com.amap.api.navi;

public final class R {
    public static final class attr {
        /** 0: no window animation */
        public static final int nightModeTextColor = 0;
        public static final int dayModeTextColor = 0;
    }

    public static final class style {
        /** the navigation screens' theme: a plain light theme without a title bar */
        public static final int AMapNavTheme = android.R.style.Theme_Light_NoTitleBar;
        public static final int AMapNavTheme_Blue = android.R.style.Theme_Light_NoTitleBar;
    }
}
