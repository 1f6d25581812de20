// Stand-in for the QQ SDK (com.tencent.tauth), which can't be had. Only the members the app calls
// are here; QQ sign-in and share are not rebuilt.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
