/*
 * Thin network layer for quotation actions. Each method wraps one request, hands the result to the
 * caller's ResponseData and returns nothing itself. The presenters shown display a loading dialog
 * before calling and pass Reply subclasses, which dismiss that dialog on a reply or a failure.
 */
package app.client.core.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import app.client.core.contract.QuotationModel;

/**
 * 报价单接口（quotationGateway、purchaseGateway）
 */
public class QuotationRepository implements QuotationModel {

    /**
     * Each call passes one of these full addresses into its API method, except recommendQuotation,
     * which posts to RECOMMEND_URL through RetrofitClient.post.
     */
    public static final String DETAIL_URL = "http://api.shop.example/gateway/quotationGateway/quotationOrderDetail";
    public static final String RECOMMEND_URL = "http://api.shop.example/gateway/quotationGateway/recommendQuotation";
    public static final String ADOPT_URL = "http://api.shop.example/gateway/purchaseGateway/adoptionQuotationOrder";
    public static final String GOODS_URL = "http://api.shop.example/gateway/purchaseGateway/addQuotationOrderGoods";
    public static final String PICTURE_URL = "http://api.shop.example/gateway/purchaseGateway/addQuotationOrderPic";
    public static final String PURCHASE_URL = "http://api.shop.example/gateway/purchaseGateway/detailPurchase";

    /** 报价单 qid 的详情 */
    public void loadQuotation(String qid, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().quotationOrderDetail(DETAIL_URL, qid), callback);
    }

    /** 把采购单 pid 的报价单 qid 推荐给采购方 */
    public void recommendQuotation(String pid, String qid, ResponseData callback) {
        // Form fields are built by hand because this endpoint goes through the generic post helper
        // rather than a dedicated API method.
        Map<String, String> fields = new HashMap<>();
        fields.put("pid", pid);
        fields.put("qid", qid);
        RetrofitClient.call(RetrofitClient.post(RECOMMEND_URL, fields), callback);
    }

    /** 采购方采纳报价单（确认交易） */
    public void adoptQuotation(String pid, String qid, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().adoptionQuotationOrder(ADOPT_URL, pid, qid), callback);
    }

    /** 填写的商品报价（JSON 数组） */
    public void submitGoods(String pid, String qid, String goodsJson, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().addQuotationOrderGoods(GOODS_URL, pid, qid, goodsJson), callback);
    }

    /** 报价图片及备注（JSON 数组） */
    public void submitPictures(String pid, String qid, String picturesJson, ResponseData callback) {
        // Unlike addQuotationOrderGoods, the JSON argument goes second here, before pid and qid.
        RetrofitClient.call(RetrofitClient.api().addQuotationOrderPic(PICTURE_URL, picturesJson, pid, qid), callback);
    }

    /** 采购单 pid 的详情（询价方电话） */
    public void loadDetails(String pid, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().detailPurchase(PURCHASE_URL, pid), callback);
    }
}
