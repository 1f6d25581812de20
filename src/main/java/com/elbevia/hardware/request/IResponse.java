/*
 * Single callback; request classes pass a parsed model, or null on failure.
 */
package com.elbevia.hardware.request;

/**
 * 请求接口
 */
public interface IResponse {

    void onSuccessResult(Object result);

}
