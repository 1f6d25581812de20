/*
 * Single-method callback carrying an untyped result whose type depends on the sender.
 */
package app.hardware.core.service;

/**
 * 请求结果回调
 */
public interface ObjectCallback {
    void onResult(Object obj);
}
