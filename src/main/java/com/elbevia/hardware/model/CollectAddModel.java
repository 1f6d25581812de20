/*
 * Lets callers post a store id to a given url by passing the url, store id and callback unchanged
 * to the inherited send.
 */
package com.elbevia.hardware.model;

import android.content.Context;

import com.elbevia.hardware.netapi.ResponseData;

/**
 * 收藏店铺
 */
public class CollectAddModel extends StoreRequestModel {

    public CollectAddModel(Context context) {
        super(context);
    }

    public void post(String url, String storeId, ResponseData callback) {
        send(url, storeId, callback);
    }
}
