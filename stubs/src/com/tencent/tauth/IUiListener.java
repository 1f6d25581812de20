// Stand-in for the QQ SDK (com.tencent.tauth), which can't be had. Only the members the app calls
// are here; QQ sign-in and share are not rebuilt.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
