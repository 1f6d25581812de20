/*
 * Callback pair separating success results from error results, both typed as Object.
 */
package com.elbevia.hardware.request;

/**
 * 请求接口
 */
public interface IResponseAll {

    public void onSuccessResult(Object result);

    public void onErrorResult(Object result);

}
