/*
 * Two independent requests for the purchase pages: ads for one position through the ad gateway,
 * and quotation counts handed to QuotationLoader.
 */
package app.hardware.core.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import base.hardware.core.model.QuotationLoader;

/**
 * 商品采购的请求：某广告位的广告，报价单各状态的数量
 */
public class PurchaseRequestManager {

    public static final String AD_URL = "http://api.shop.example/gateway/adGateway/getAdListByType";

    /** 广告位 position 的广告：data.data {list: [IndexBannerInfo]} */
    public void requestData(String position, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().getAdListByType(AD_URL, position), callback);
    }

    /** 报价单数量：data.data {accepted, notAccepted} */
    public void refreshData(ResponseData callback) {
        // A new QuotationLoader is created on each call, and no state is kept here.
        new QuotationLoader().load(callback);
    }
}
