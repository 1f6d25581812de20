/*
 * Wraps the booking endpoints: fetching one goods spec, placing a booking, listing the user's
 * bookings and cancelling one. The queries go out as GET requests with VolleyUtil.params appended
 * to the URL, while placing a booking is a form POST. Each public method saves the Context and
 * IResponse into shared fields that the matching listener reads on reply, so a later call on the
 * same instance redirects a reply that is still pending. The listeners unwrap a DataObjectInfo or
 * DataArrayInfo envelope with ret "200" and then a typed payload; booking and cancelling accept
 * inner code "1".
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.MyReserveItemInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 订货相关接口
 */

public class ReserveRequest {

    private final String TAG = ReserveRequest.class.getSimpleName();
    /**
     * Overwritten by every public method and read by whichever listener fires next, so concurrent
     * calls on one instance share them.
     */
    private Context context;
    private IResponse iResponse;

    /**
     * 获取商品信息
     */
    public void getGoodsInfo(Context ctx, String spec_id, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("spec_id", spec_id);
        // No dialog is shown before this request, yet goodsInfoListener still calls
        // ActivityUtil.dismissDialog in its finally block.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=Booking.getinfo"
                + VolleyUtil.params(mapParam), null, goodsInfoListener, new ErrorListerner(context)));
    }

    Response.Listener<JsonObject> goodsInfoListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "获取商品信息返回 : " + response.toString());
            try {
                DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
                        DataObjectInfo.class);
                // Every failure path here reports onSuccessResult(null) and shows no toast: a
                // non-200 envelope, a missing data member and a thrown exception all look the same
                // to the caller.
                if (!MatchUtil.isEmpty(objectInfo) && "200".equals(objectInfo.getRet())) {
                    if (objectInfo.getData() != null) {
                        // The parsed CarGoodsInfo is handed over without any inner code check.
                        CarGoodsInfo info = (CarGoodsInfo) JsonUtil.json2Obj(objectInfo.getData().toString(),
                                CarGoodsInfo.class);
                        iResponse.onSuccessResult(info);
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    iResponse.onSuccessResult(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 订货申请
     */
    public void addBooking(Context ctx, String seller_id, String addr_id, String quantity, String spec_id,
                           String beizhu, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        // All five values are put into the POST form unchecked; as with getGoodsInfo, no dialog is
        // shown before sending.
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("seller_id", seller_id);
        mapParam.put("addr_id", addr_id);
        mapParam.put("quantity", quantity);
        mapParam.put("spec_id", spec_id);
        mapParam.put("beizhu", beizhu);
        Log.d(TAG, "订货申请传参===>>" + mapParam.toString());
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=Booking.addBooking",
                mapParam, addBookingListener, new ErrorListerner(context)));
    }

    Response.Listener<JsonObject> addBookingListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "订货申请返回 : " + response.toString());
            try {
                DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
                        DataObjectInfo.class);
                if (!MatchUtil.isEmpty(objectInfo) && "200".equals(objectInfo.getRet())) {
                    if (objectInfo.getData() != null) {
                        DataMsgInfo info = (DataMsgInfo) JsonUtil.json2Obj(objectInfo.getData().toString(),
                                DataMsgInfo.class);
                        // Success needs inner code "1"; the server's msg is then toasted and the
                        // caller receives the String "1". A different code toasts a fixed failure
                        // text with no callback. A non-200 envelope, a null data member or an
                        // exception ends silently, so the caller hears back only on success.
                        if (!MatchUtil.isEmpty(info) && "1".equals(info.getCode())) {
                            ActivityUtil.showShortToast(context, info.getMsg());
                            iResponse.onSuccessResult("1");
                        } else {
                            ActivityUtil.showShortToast(context, "订购失败!");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 我的订货列表
     */
    public void getReserveList(Context ctx, String page, boolean isShow, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        // isShow decides only whether a dialog opens before the request. The listener calls
        // dismissDialog in either case.
        if (isShow) {
            ActivityUtil.showDialog(ctx);
        }
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("page", page);
        // page is the only parameter; VolleyUtil.params builds the suffix appended after the
        // service query in the GET URL.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=Booking.mybook"
                + VolleyUtil.params(mapParam), null, reserveListListener, new ErrorListerner(context)));
    }

    Response.Listener<JsonObject> reserveListListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "我的订购列表返回 : " + response.toString());
            try {
                DataArrayInfo arrayInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                if (!MatchUtil.isEmpty(arrayInfo) && "200".equals(arrayInfo.getRet())) {
                    // An empty array is treated like a missing one. Both give
                    // onSuccessResult(null), as does a parsed list that MatchUtil reports empty,
                    // so an empty page and missing data look the same to the caller.
                    if (arrayInfo.getData() != null && arrayInfo.getData().size() > 0) {
                        // The anonymous TypeToken subclass keeps the List<MyReserveItemInfo> type
                        // available at runtime for JsonUtil.jsonArray2List; the cast of its result
                        // is unchecked.
                        List<MyReserveItemInfo> list = (List<MyReserveItemInfo>) JsonUtil.jsonArray2List(arrayInfo.getData()
                                        .toString(),
                                new TypeToken<List<MyReserveItemInfo>>() {
                                });
                        if (!MatchUtil.isEmpty(list)) {
                            iResponse.onSuccessResult(list);
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    // A non-200 envelope shows an error toast and gives no callback, whereas an
                    // exception in the try block gives onSuccessResult(null).
                    VolleyUtil.showErrorToast(context, arrayInfo);
                }

            } catch (Exception e) {
                iResponse.onSuccessResult(null);
                e.printStackTrace();
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 我的订购取消订购
     */
    public void cancelMyReserve(Context ctx, String id, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        // Unlike getGoodsInfo and addBooking, cancelling always shows the dialog before the GET is
        // queued.
        ActivityUtil.showDialog(ctx);
        HashMap<String, String> mapParam = new HashMap<>();
        // The booking id travels as a URL query parameter, not as a form field.
        mapParam.put("id", id);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=Booking.concel_book"
                + VolleyUtil.params(mapParam), null, cancelReserveListener, new ErrorListerner(context)));
    }

    Response.Listener<JsonObject> cancelReserveListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "取消我的订购接口返回 : " + response.toString());
            try {
                DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
                        DataObjectInfo.class);
                if (!MatchUtil.isEmpty(objectInfo) && "200".equals(objectInfo.getRet())) {
                    if (objectInfo.getData() != null) {
                        DataMsgInfo dataMsgInfo = (DataMsgInfo) JsonUtil.json2Obj(objectInfo.getData().toString(),
                                DataMsgInfo.class);
                        // Cancellation also expects code "1" and reports the String "1". A
                        // different code toasts a fixed failure text without a callback; non-200
                        // envelopes, missing data and exceptions produce neither a toast nor a
                        // callback.
                        if (!MatchUtil.isEmpty(dataMsgInfo) && "1".equals(dataMsgInfo.getCode())) {
                            iResponse.onSuccessResult("1");
                        } else {
                            ActivityUtil.showShortToast(context, "订购取消失败!");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

}
