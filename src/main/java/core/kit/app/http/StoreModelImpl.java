/*
 * Loads a store's certification data by sending the store id to STORE_URL through the inherited
 * StoreRequestModel.send; the result goes to the given ResponseData callback.
 */
package core.kit.app.http;

import android.content.Context;

import com.elbevia.hardware.model.StoreRequestModel;
import com.elbevia.hardware.netapi.ResponseData;

import core.kit.app.contract.StoreModel;

/**
 * 我的店铺的数据：店铺的认证信息（店铺、门面图、商品图）
 */
public class StoreModelImpl extends StoreRequestModel implements StoreModel {

    public static final String STORE_URL = "http://api.backend.example/Public/v2/index.php?service=Store.Storeprove";

    public StoreModelImpl(Context context) {
        super(context);
    }

    public void loadStore(String storeId, ResponseData callback) {
        send(STORE_URL, storeId, callback);
    }
}
