/*
 * Forwards the url, store id and callback to the inherited send, exactly as the post methods of
 * the collect models do.
 */
package com.elbevia.hardware.model;

import android.content.Context;

import com.elbevia.hardware.netapi.ResponseData;

/**
 * 商家认证信息
 */
public class ShopDetailsModel extends StoreRequestModel {

    public ShopDetailsModel(Context context) {
        super(context);
    }

    public void fetch(String url, String storeId, ResponseData callback) {
        send(url, storeId, callback);
    }
}
