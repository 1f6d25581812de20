package com.elbevia.hardware.net;

import android.content.Context;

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
        send(url, JsonObject.class, callback);
    }

    /**
     * fields 为参数名、参数值依次排列；null 按空串发送
     */
    public static void send(String url, Class<?> type, ResponseData callback, String... fields) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AccountManager.getInstance().accountInfo.getUid());
        for (int i = 0; i + 1 < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        RetrofitClient.call(RetrofitClient.post(url, params).map(reply -> {
            DataObjectInfo info = JsonUtil.json2Obj(reply.toString(), DataObjectInfo.class);
            if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
                throw new IllegalStateException(info == null ? "" : info.getMsg());
            }
            return JsonUtil.json2Obj(info.getData().toString(), type);
        }), callback);
    }
}
