/*
 * Passes the url, store id and callback unchanged to the inherited send, call for call like the
 * add model, so here only the url differs.
 */
package com.elbevia.hardware.model;

import android.content.Context;

import com.elbevia.hardware.netapi.ResponseData;

/**
 * 取消收藏店铺
 */
public class CollectDeleteModel extends StoreRequestModel {

    public CollectDeleteModel(Context context) {
        super(context);
    }

    public void post(String url, String storeId, ResponseData callback) {
        send(url, storeId, callback);
    }
}
