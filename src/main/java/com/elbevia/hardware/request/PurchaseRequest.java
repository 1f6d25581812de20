/*
 * Sends purchase-record queries and deletions to the server as Volley POST form requests, and
 * turns the JSON replies into IResponse callbacks. Each public method stores the caller's Context
 * and IResponse in fields, shows a progress dialog and queues a JsonObjectMapPostRequest. The
 * request's listener reads those fields when the reply arrives, so they hold whatever the latest
 * call on this instance set. Each listener parses the outer envelope into DataObjectInfo and
 * requires ret "200" before parsing the data member into a typed model. Each listener closes the
 * dialog in its finally block.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.model.ShopListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买记录
 */
public class PurchaseRequest {

    private final String TAG = PurchaseRequest.class.getSimpleName();
    /**
     * Both listeners read this field and iResponse when a reply arrives; each public call
     * overwrites them, so a pending reply goes to the most recent caller's context and callback.
     */
    private Context context;
    private IResponse iResponse;

    /**
     * 购物记录
     */
    public void getPurchaseRecord(Context ctx, String keywords, String types, String page, String page_size,
                                  IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        ActivityUtil.showDialog(context);
        // The four values go into the form as given with no checks; HashMap accepts null, so a
        // null argument is put in as a null value.
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("keywords", keywords);
        mapParam.put("types", types);
        mapParam.put("page", page);
        mapParam.put("page_size", page_size);
        Log.d(TAG, "购买记录数据 : " + mapParam.toString());
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=Shoprecord.getShopRecord",
                mapParam, getPurchaseRecordListener, new ErrorListerner(context)),
                "http://api.hardware.example/Public/myapp/index.php?service=Shoprecord.getShopRecord");
    }

    Response.Listener<JsonObject> getPurchaseRecordListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "购买记录返回 : " + response.toString());
            try {
                DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
                        DataObjectInfo.class);
                // Only ret "200" counts as a delivered reply. Any other ret, or an envelope
                // MatchUtil reports as empty, shows an error toast through VolleyUtil and never
                // calls the IResponse, so the caller gets no callback in that case.
                if (!MatchUtil.isEmpty(objectInfo) && "200".equals(objectInfo.getRet())) {
                    if (objectInfo.getData() != null) {
                        ShopListInfo info = (ShopListInfo) JsonUtil.json2Obj(objectInfo.getData().toString(),
                                ShopListInfo.class);
                        if (!MatchUtil.isEmpty(info)) {
                            // The inner business code must be "0" to pass the parsed ShopListInfo.
                            // Another code, an empty ShopListInfo or a missing data member all
                            // give onSuccessResult(null), so null covers both an empty result and
                            // a rejected query.
                            if ("0".equals(info.getCode())) {
                                iResponse.onSuccessResult(info);
                            } else {
                                iResponse.onSuccessResult(null);
                            }
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, objectInfo);
                }
            } catch (Exception e) {
                ActivityUtil.dismissDialog();
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 购物记录删除
     */
    public void getPurchaseDelete(Context ctx, String del_id, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> mapParam = new HashMap<String, String>();
        // The record id is the only form field sent for a deletion.
        mapParam.put("del_id", del_id);
        Log.d(TAG, "购买记录删除数据 : " + mapParam.toString());
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=Shoprecord.delShopRecord",
                mapParam, getPurchaseDeleteListener, new ErrorListerner(context)),
                "http://api.hardware.example/Public/myapp/index.php?service=Shoprecord.delShopRecord");
    }

    Response.Listener<JsonObject> getPurchaseDeleteListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "购买记录删除返回 : " + response.toString());
            try {
                DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
                        DataObjectInfo.class);
                if (!MatchUtil.isEmpty(objectInfo) && "200".equals(objectInfo.getRet())) {
                    if (objectInfo.getData() != null) {
                        ReturnCodeInfo info = (ReturnCodeInfo) JsonUtil.json2Obj(objectInfo.getData().toString(),
                                ReturnCodeInfo.class);
                        // Deletion counts as done only for inner code "0", which passes Boolean
                        // true. Any other code or a missing data member passes false, while a
                        // non-200 envelope shows a toast and gives no callback at all.
                        if ("0".equals(info.getCode())) {
                            iResponse.onSuccessResult(true);
                        } else {
                            iResponse.onSuccessResult(false);
                        }
                    } else {
                        iResponse.onSuccessResult(false);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, objectInfo);
                }
            } catch (Exception e) {
                ActivityUtil.dismissDialog();
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

}
