/*
 * Declares the single-method callback that receives a paged list request's result as a plain
 * Object.
 */
package com.elbevia.hardware.request;

/**
 * 分页列表请求成功后的回调
 */
public interface ListCallback {

	/**
	 * The result type is Object, so implementers must cast it to the list type they expect.
	 */
	void onSuccess(Object result);
}
