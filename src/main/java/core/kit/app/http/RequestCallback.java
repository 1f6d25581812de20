/*
 * Success hook for parsed results; SinceListRequest passes it a SinceListInfo.
 */
package core.kit.app.http;

/**
 * 请求成功的回调
 */
public interface RequestCallback {

    void onSuccess(Object data);
}
