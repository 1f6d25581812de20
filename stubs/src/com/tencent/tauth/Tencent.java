// Stand-in for the QQ SDK (com.tencent.tauth), which can't be had. Only the members the app calls
// are here; QQ sign-in and share are not rebuilt: every share reports an error to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private static final String UNAVAILABLE = "QQ SDK is not available in this build";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, UNAVAILABLE, null));
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, UNAVAILABLE, null));
        }
    }
}
