package lib.mall.base.request;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.entity.OrderLogisticsInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

import app.hardware.core.util.AppUtil;

/**
 * 物流信息请求：data.list 为物流记录，交给 callback
 */
public class LogisticsRequest {

    public Context context;

    public IResponse callback;

    public Response.Listener<JsonObject> responseListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            try {
                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    VolleyUtil.showErrorToast(context, info);
                    return;
                }
                List<OrderLogisticsInfo> list = JsonUtil.jsonArray2List(info.getData().get("list").toString(),
                        new TypeToken<List<OrderLogisticsInfo>>() {
                        });
                callback.onSuccessResult(list);
            } finally {
                AppUtil.dismissLoading();
            }
        }
    };
}
