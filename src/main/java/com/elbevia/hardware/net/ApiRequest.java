/*
 * Sends region-management requests through RetrofitClient. Every public method passes its url, a
 * target type and name/value pairs to the static send. send builds the form with the current uid
 * and then the pairs, and posts it. It unwraps the {ret, data, msg} reply and either emits data
 * parsed as the target type or fails with msg. RetrofitClient.call then runs the request on the io
 * thread and delivers the result or error to the callback on the main thread.
 */
package com.elbevia.hardware.net;

import android.content.Context;

import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.entity.AreaRoleRoleListInfo;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.GetAreaBranchListInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import core.kit.app.data.AccountManager;

/**
 * 区域管理的请求：参数带当前用户 user_id，返回 {ret, data, msg}，ret 为 200 时把 data 解析成所需类型交给回调，
 * 否则以 msg 报失败
 */
public class ApiRequest {

    public void getAreaManager(Context context, String url, ResponseData callback) {
        // The target type is JsonObject, so the callback gets the raw data object without any
        // typed parsing.
        send(url, JsonObject.class, callback);
    }

    /** 下属列表，按姓名、手机号筛选，分页 */
    public void getAreaBranchList(Context context, String url, String branchName, String mobile, String page,
                                  ResponseData callback) {
        // For example, branchName "A", mobile null and page "2" are sent as branch_name=A,
        // branch_user_name="" and page=2, along with user_id.
        send(url, GetAreaBranchListInfo.class, callback, "branch_name", branchName, "branch_user_name", mobile,
                "page", page);
    }

    /** 区域角色（名称、类型、分成比例），data 的 data 为角色列表 */
    public void getAreaRoleList(String url, ResponseData callback) {
        // The target is JsonObject so the caller can read the nested data array itself.
        send(url, JsonObject.class, callback);
    }

    /** 角色类型 */
    public void getRoleList(Context context, String url, ResponseData callback) {
        // Data is parsed straight into the nested DataBeanX type rather than the outer
        // AreaRoleRoleListInfo.
        send(url, AreaRoleRoleListInfo.DataBeanX.class, callback);
    }

    public void deleteAreaRole(String url, String id, ResponseData callback) {
        send(url, ApplyMessageInfo.class, callback, "id", id);
    }

    public void deleteAreaBranch(Context context, String url, String id, String branchUserId, ResponseData callback) {
        // The reply's data is parsed as DataNewObject.DataBean, unlike the other deletion, which
        // uses ApplyMessageInfo.
        send(url, DataNewObject.DataBean.class, callback, "id", id, "branch_user_id", branchUserId);
    }

    public void addAreaBranch(String url, String branchUserId, String branchUserName, String roleType,
                              String customerFr, String customerFy, String driverFr, String driverFy,
                              String branchName, ResponseData callback) {
        // Eight name/value pairs follow. Each name must stay directly before its value, or the
        // keys and values shift by one.
        send(url, ApplyMessageInfo.class, callback, "branch_user_id", branchUserId, "branch_user_name", branchUserName,
                "role_type", roleType, "customer_fr_ratio", customerFr, "customer_fy_ratio", customerFy,
                "driver_fr_ratio", driverFr, "driver_fy_ratio", driverFy, "branch_name", branchName);
    }

    public void updateAreaBranch(String url, String id, String branchName, String roleType, String customerFr,
                                 String customerFy, String driverFr, String driverFy, ResponseData callback) {
        // Compared with addAreaBranch, this sends id instead of branch_user_id and leaves out
        // branch_user_name.
        send(url, ApplyMessageInfo.class, callback, "id", id, "branch_name", branchName, "role_type", roleType,
                "customer_fr_ratio", customerFr, "customer_fy_ratio", customerFy, "driver_fr_ratio", driverFr,
                "driver_fy_ratio", driverFy);
    }

    /**
     * fields 为参数名、参数值依次排列；null 按空串发送
     */
    public static void send(String url, Class<?> type, ResponseData callback, String... fields) {
        Map<String, String> params = new HashMap<String, String>();
        // user_id goes in first. A later pair with the same name overwrites it, because HashMap
        // keeps the last value put for a key.
        params.put("user_id", AccountManager.getInstance().accountInfo.getUid());
        // The loop walks in steps of two and stops while a pair is still complete, so an odd last
        // name without a value is dropped. For example, ("a","1","b") sends only a=1.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // A null value is sent as an empty string, so the field is still present in the form.
            params.put(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        RetrofitClient.call(RetrofitClient.post(url, params).map(reply -> {
            DataObjectInfo info = JsonUtil.json2Obj(reply.toString(), DataObjectInfo.class);
            // A reply counts as good only if it parses, ret is exactly the string "200" and data
            // is present. Otherwise the stream errors, and ResponseData turns that error into
            // onFailure.
            if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
                // When parsing fails outright, the exception carries an empty message, because
                // there is no msg to report.
                throw new IllegalStateException(info == null ? "" : info.getMsg());
            }
            // data is turned back into JSON text and parsed again, so any class that Gson can map
            // will do as the target type.
            return JsonUtil.json2Obj(info.getData().toString(), type);
        }), callback);
    }
}
