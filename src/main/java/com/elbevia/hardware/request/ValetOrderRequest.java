/*
 * Wraps the valet-ordering endpoints for listing a member's friends and viewing quotations,
 * POSTing a single parameter and delivering a parsed list to an IResponse. Each public method
 * shows the progress dialog, stores its Context and IResponse in shared fields, and queues the
 * request with the URL as a second argument. Its listener checks that ret is "200", converts the
 * data array into typed objects, and passes either the non-empty list or null to the callback. The
 * dialog is dismissed in every listener's finally block, so it closes on success, on a rejected
 * reply and on a parse failure alike.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.FriendInfo;
import com.elbevia.hardware.model.MyQuotationInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代客下单接口
 *
 */
public class ValetOrderRequest {
    /**
     * These are overwritten on every call and read by the listeners later, so overlapping requests
     * on one instance report to the most recent caller.
     */
    private Context context;
    private IResponse iResponse;
    private final String TAG = ValetOrderRequest.class.getSimpleName();

    /**
     * 好友选择
     * @param user_name   用户名
     */
    public void getMemberFriends(final Context context,String user_name,IResponse iResponse){
        this.context=context;
        this.iResponse=iResponse;
        // The dialog opened here is closed only in the listener's finally block; if the request
        // fails at the network level, closing it depends on ErrorListerner.
        ActivityUtil.showDialog(this.context);
        Map<String,String> params=new HashMap<String,String>();
        params.put("user_name",user_name);
        Log.d(TAG, "好友选择数据 : " + params.toString());
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest("http://api.shop.example/Public/myapp/index.php?service=Member.getFriends", params,
                        getMemberFriendsListener,
                        new ErrorListerner(this.context)), "http://api.shop.example/Public/myapp/index.php?service=Member.getFriends");
    }

    Response.Listener<JsonObject> getMemberFriendsListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "好友选择返回 : " + response.toString());
            try {
                DataArrayInfo checkWWWH = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                // This listener uses if/else rather than an early return, so a rejected reply only
                // shows the error toast and never calls the callback.
                if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
                    VolleyUtil.showErrorToast(context, checkWWWH);
                } else {
                    // There are three outcomes after a "200" reply: a null data part gives null,
                    // an empty parsed list gives null, and otherwise the callback gets the list,
                    // so the callback never receives an empty list.
                    if (checkWWWH.getData() != null) {
                        List<FriendInfo> friendList = JsonUtil.jsonArray2List(checkWWWH.getData().toString(),
                                new TypeToken<List<FriendInfo>>() {});
                        if(!MatchUtil.isEmpty(friendList)){
                            iResponse.onSuccessResult(friendList);
                        }else{
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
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
     * 查看报价单
     * @param query_status   查询状态
     */
    public void getMyQuotation(final Context context, String query_status, IResponse iResponse) {
        this.context = context;
        this.iResponse = iResponse;
        // The dialog is shown before the request is queued; getMyQuotationListener dismisses it in
        // its finally block.
        ActivityUtil.showDialog(this.context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("query_status", query_status);
        Log.d(TAG, "查看报价单数据 : " + params.toString());
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest("http://api.shop.example/Public/myapp/index.php?service=quotation.myQuotation", params,
                        getMyQuotationListener,
                        new ErrorListerner(this.context)), "http://api.shop.example/Public/myapp/index.php?service=quotation.myQuotation");
    }

    Response.Listener<JsonObject> getMyQuotationListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "查看报价单返回 : " + response.toString());
            try {
                DataArrayInfo checkWWWH = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
                    VolleyUtil.showErrorToast(context, checkWWWH);
                }else{
                    // This follows the same rule as the friend list: a missing or empty data array
                    // reaches the callback as null, and any parse exception shows the json_error
                    // toast with no callback.
                    if (checkWWWH.getData() != null) {
                        List<MyQuotationInfo> myQuotationList = JsonUtil.jsonArray2List(checkWWWH.getData().toString(),
                                new TypeToken<List<MyQuotationInfo>>() {});
                        if(!MatchUtil.isEmpty(myQuotationList)){
                            iResponse.onSuccessResult(myQuotationList);
                        }else{
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };
}
