/*
 * Builds Volley requests for the gift service and puts them on the application-wide request queue.
 * Each method only sends, and the given listener receives the raw JSON reply. All three calls
 * share one base URL with the service name appended after it. Every request reports network errors
 * through an ErrorListerner bound to the application instance, not to a page.
 */
package app.hardware.core.model;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;

import app.hardware.core.contract.GiftModel;

/**
 * 礼品接口：按礼品id或编号查询礼品，领取礼品（出码），当前会员的领取记录
 */
public class GiftModelImpl implements GiftModel {

    /**
     * Base address ending in service=, so the final URL is this plus a service name such as
     * Gift.getGift.
     */
    private static final String URL = "http://api.shop.example/Public/myapp/index.php?service=";

    /**
     * Both gift_id and gift_sn go into the query string built by VolleyUtil.toParams and appended
     * after Gift.getGift.
     */
    public void loadGift(String giftId, String giftSn, Response.Listener<JsonObject> listener) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("gift_id", giftId);
        requestMap.put("gift_sn", giftSn);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(URL + "Gift.getGift"
                + VolleyUtil.toParams(requestMap), null, listener, new ErrorListerner(MyApplication.getInstance())));
    }

    /**
     * Posts gift_id as the form body to Gift.applyGift.
     */
    public void applyGift(String giftId, Response.Listener<JsonObject> listener) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("gift_id", giftId);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(URL + "Gift.applyGift",
                requestMap, listener, new ErrorListerner(MyApplication.getInstance())));
    }

    /**
     * A plain GET to Gift.myGift with no parameters.
     */
    public void loadGiftRecords(Response.Listener<JsonObject> listener) {
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(URL + "Gift.myGift",
                null, listener, new ErrorListerner(MyApplication.getInstance())));
    }
}
