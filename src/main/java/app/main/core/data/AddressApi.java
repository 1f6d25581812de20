/*
 * Posts logistics-point requests and routes the reply to a ResponseData callback. The public
 * methods only build a parameter map, with add and update using the shared logistics helper, and
 * pass it to post. post queues a Volley request on the application's queue. Its handler closes the
 * loading dialog and counts a reply as good only when it parses, ret is "200" and data is present;
 * it then calls onNext followed by onComplete. A bad reply or a network failure goes to onError
 * instead.
 */
package app.main.core.data;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流点地址接口：返回的 data 交给 callback.onSuccees，失败交给 onFailure；结束时关闭加载框
 */
public class AddressApi {

    private Context context;

    public AddressApi(Context context) {
        this.context = context;
    }

    /**
     * 物流点列表
     */
    public void getLogisticsList(String url, String userId, ResponseData callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        post(url, params, callback);
    }

    /**
     * 新增物流点，userId 为物流点所属的会员（自己或好友）
     */
    public void addLogistics(String url, String consignee, String phoneMob, String regionId, String regionName,
                             String address, String originLogistics, String originRegionId, String originRegionName,
                             String originPhone, String originAddress, String arrivalLogistics, String arrivalRegionId,
                             String arrivalRegionName, String arrivalPhone, String arrivalAddress, String sort,
                             String remark, String userId, ResponseData callback) {
        Map<String, String> params = logistics(consignee, phoneMob, regionId, regionName, address, originLogistics,
                originRegionId, originRegionName, originPhone, originAddress, arrivalLogistics, arrivalRegionId,
                arrivalRegionName, arrivalPhone, arrivalAddress, sort, remark);
        // The add request carries the owner's user_id; update carries addr_id and no user_id.
        params.put("user_id", userId);
        post(url, params, callback);
    }

    /**
     * 修改物流点
     */
    public void updateLogistics(String url, String addrId, String consignee, String phoneMob, String regionId,
                                String regionName, String address, String originLogistics, String originRegionId,
                                String originRegionName, String originPhone, String originAddress,
                                String arrivalLogistics, String arrivalRegionId, String arrivalRegionName,
                                String arrivalPhone, String arrivalAddress, String sort, String remark,
                                ResponseData callback) {
        Map<String, String> params = logistics(consignee, phoneMob, regionId, regionName, address, originLogistics,
                originRegionId, originRegionName, originPhone, originAddress, arrivalLogistics, arrivalRegionId,
                arrivalRegionName, arrivalPhone, arrivalAddress, sort, remark);
        params.put("addr_id", addrId);
        post(url, params, callback);
    }

    /**
     * 删除地址
     */
    public void delete(String url, String addrId, ResponseData callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("addr_id", addrId);
        post(url, params, callback);
    }

    /**
     * values are matched to keys by position, so callers must pass all seventeen in this exact
     * order. A shorter array throws ArrayIndexOutOfBoundsException, and extra values are ignored.
     * Null values are sent as empty strings.
     */
    private static Map<String, String> logistics(String... values) {
        String[] keys = {"consignee", "phone_mob", "region_id", "region_name", "address", "origin_logistics",
                "origin_region_id", "origin_region_name", "origin_phone", "origin_address", "arrival_logistics",
                "arrival_region_id", "arrival_region_name", "arrival_phone", "arrival_address", "sort", "remark"};
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i] == null ? "" : values[i]);
        }
        return params;
    }

    private void post(String url, Map<String, String> params, final ResponseData callback) {
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(url, params,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        // The dialog is dismissed before parsing, so it closes for every reply
                        // that arrives, good or bad.
                        ActivityUtil.dismissDialog();
                        DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                        // A reply with ret "200" but no data still counts as a failure. When
                        // nothing parses, info is null and the error message is an empty string.
                        if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
                            VolleyUtil.showErrorToast(context, info);
                            callback.onError(new IllegalStateException(info == null ? "" : info.getMsg()));
                        } else {
                            // onComplete is reached only on this path and only after onNext;
                            // failures never call it.
                            callback.onNext(info.getData());
                            callback.onComplete();
                        }
                    }
                }, new ErrorListerner(context) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The base ErrorListerner handling runs first, and then the callback
                        // receives the raw VolleyError.
                        super.onErrorResponse(error);
                        callback.onError(error);
                    }
                }));
    }
}
