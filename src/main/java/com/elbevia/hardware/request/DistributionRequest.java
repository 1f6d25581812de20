/*
 * Sends the pickup station list request and the list, add, update and delete requests for pickup
 * person entries, queues them on the application-wide Volley queue, and turns each JSON reply into
 * a model object for an IResponse callback. Each public method first stores its context and
 * callback in shared fields, opens a dialog through ActivityUtil, fills a parameter map and queues
 * a GET or POST request bound to one of the listener fields. When the reply arrives, that listener
 * unwraps the DataObjectInfo envelope, requires ret to equal "200", parses the data part into the
 * matching model and passes it, or null, to the stored callback. It then dismisses the dialog.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.SinceAddInfo;
import com.elbevia.hardware.model.SinceListInfo;
import com.elbevia.hardware.model.StationListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;

public class DistributionRequest {

    private final String TAG = DistributionRequest.class.getSimpleName();
    /**
     * Context of the most recent call; the listeners read it only when a reply arrives, not when
     * the request is queued.
     */
    private Context context;

    /**
     * Callback of the most recent call, shared by all five listeners, so a later call on the same
     * instance replaces it before an earlier reply is read; callers that need each reply routed to
     * its own callback keep one outstanding request per instance.
     */
    private IResponse iResponse;

    /**
     * 自提点列表
     */
    public void getSinceSomeList(Context instance, String region_name, IResponse response) {

        // Both fields are set before anything is queued because the listener reads them at reply
        // time; setting them after queuing would leave the listener with the previous call's
        // values.
        this.context = instance;
        this.iResponse = response;

        // 显示对话框
        ActivityUtil.showDialog(context);

        // The region name is the only parameter; VolleyUtil.params turns the map into the suffix
        // appended to the endpoint string, so it travels in the URL rather than in a body.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("region_name", region_name);

        Log.d(TAG, "自提点列表 : " + requestMap.toString());

        // GET request with null as its second argument; a network or HTTP failure goes to the
        // ErrorListerner instead of getSinceSomeListListener, so this listener's null callback and
        // dialog dismissal do not run on that path.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.shop.example/Public/myapp/index.php?service=PickupStation.pickupStationList"
                + VolleyUtil.params(requestMap), null, getSinceSomeListListener, new ErrorListerner(
                context)));
    }

    /**
     * Created together with the instance; as an anonymous inner class it reaches the outer context
     * and iResponse fields when Volley delivers the reply.
     */
    Response.Listener<JsonObject> getSinceSomeListListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "自提点列表返回 : " + response.toString());

            try {

                // The reply is serialized back to a string and parsed into the DataObjectInfo
                // envelope, which carries the ret status and a data element.
                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                // Only ret "200" counts as success: a reply with ret "400", or an envelope
                // MatchUtil treats as empty, yields onSuccessResult(null), and the return still
                // passes through finally, so the dialog is dismissed. Callers therefore get null
                // both for a rejected request and for a missing data part.
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    // The data element is serialized once more and parsed into StationListInfo,
                    // the type the caller must cast the Object result to.
                    StationListInfo stationListInfo = JsonUtil.json2Obj(info.getData().toString(),
                            StationListInfo.class);
                    iResponse.onSuccessResult(stationListInfo);

                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                // Any parse failure ends here with a null result; this includes an exception
                // thrown by the callback itself, which then receives a second call with null.
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 自提人列表
     */
    public void getSinceList(Context instance, String type, IResponse response) {

        // Same shared-field setup as getSinceSomeList; here the type string is the only parameter.
        this.context = instance;
        this.iResponse = response;

        // 显示对话框
        ActivityUtil.showDialog(context);

        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("type", type);

        Log.d(TAG, "自提人列表 : " + requestMap.toString());

        // POST: the map is handed to JsonObjectMapPostRequest as the request parameters instead of
        // being appended to the URL, and the two-argument addToRequestQueue receives the endpoint
        // string a second time.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                "http://api.shop.example/Public/myapp/index.php?service=Address.getSinceList",
                requestMap, getSinceListListListener, new ErrorListerner(
                context)), "http://api.shop.example/Public/myapp/index.php?service=Address.getSinceList");
    }

    /**
     * Same envelope and "200" check as the station listener, but the data element becomes a
     * SinceListInfo.
     */
    Response.Listener<JsonObject> getSinceListListListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "自提人列表返回 : " + response.toString());

            try {

                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    SinceListInfo sinceListInfo = JsonUtil.json2Obj(info.getData().toString(),
                            SinceListInfo.class);
                    iResponse.onSuccessResult(sinceListInfo);

                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 自提增加接口
     */
    public void getSinceAdd(Context instance, String consignee, String phone_mob, String type, String friend_id, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        // 显示对话框
        ActivityUtil.showDialog(context);

        // consignee, phone_mob and type are always put in the map, whatever their values,
        // including null.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("consignee", consignee);
        requestMap.put("phone_mob", phone_mob);
        requestMap.put("type", type);
        // 管理好友的自提人：有 friend_id 时自提人属于好友
        if (!MatchUtil.isEmpty(friend_id)) {
            // Reached only when MatchUtil.isEmpty reports friend_id as non-empty; otherwise the
            // key is left out of the map altogether rather than sent blank.
            requestMap.put("friend_id", friend_id);
        }

        Log.d(TAG, "自提人增加接口 : " + requestMap.toString());

        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                "http://api.shop.example/Public/myapp/index.php?service=Address.setSinceAdd",
                requestMap, getSinceAddListListener, new ErrorListerner(
                context)), "http://api.shop.example/Public/myapp/index.php?service=Address.setSinceAdd");
    }

    /**
     * Gives the caller a SinceAddInfo parsed from the data element; a non-200 ret, an absent data
     * part or a parse error gives null.
     */
    Response.Listener<JsonObject> getSinceAddListListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "自提人增加接口返回 : " + response.toString());

            try {

                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    SinceAddInfo sinceAddInfo = JsonUtil.json2Obj(info.getData().toString(),
                            SinceAddInfo.class);
                    iResponse.onSuccessResult(sinceAddInfo);
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 自提修改接口
     */
    public void getSinceUpdate(Context instance, String addr_id, String consignee, String phone_mob, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        // 显示对话框
        ActivityUtil.showDialog(context);

        // addr_id goes in with the new consignee and phone_mob values as the three POST
        // parameters; none of them is checked here.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("addr_id", addr_id);
        requestMap.put("consignee", consignee);
        requestMap.put("phone_mob", phone_mob);

        Log.d(TAG, "自提人修改接口 : " + requestMap.toString());

        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                "http://api.shop.example/Public/myapp/index.php?service=Address.updateSince",
                requestMap, getSinceUpdateListener, new ErrorListerner(
                context)), "http://api.shop.example/Public/myapp/index.php?service=Address.updateSince");
    }

    /**
     * The update and delete listeners both parse the data element into DataMsgInfo, so the caller
     * gets the same result type for either operation.
     */
    Response.Listener<JsonObject> getSinceUpdateListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "自提人修改接口返回 : " + response.toString());

            try {

                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    DataMsgInfo dataMsgInfo = JsonUtil.json2Obj(info.getData().toString(),
                            DataMsgInfo.class);
                    iResponse.onSuccessResult(dataMsgInfo);
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 删除自提人接口
     */
    public void getSinceDelete(Context instance, String addr_id, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        // 显示对话框
        ActivityUtil.showDialog(context);

        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("addr_id", addr_id);

        Log.d(TAG, "删除自提人接口 : " + requestMap.toString());

        // Unlike add and update, delete is a GET, so addr_id travels in the query string built by
        // VolleyUtil.params rather than as a POST parameter.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.shop.example/Public/myapp/index.php?service=Address.deladdress"
                + VolleyUtil.params(requestMap), null, getSinceDeleteListener, new ErrorListerner(
                context)));
    }

    Response.Listener<JsonObject> getSinceDeleteListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "删除自提人接口返回 : " + response.toString());

            try {

                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    DataMsgInfo dataMsgInfo = JsonUtil.json2Obj(info.getData().toString(),
                            DataMsgInfo.class);
                    iResponse.onSuccessResult(dataMsgInfo);
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };
}
