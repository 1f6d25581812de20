/*
 * Sends the two requests for the declaration confirm page through RetrofitClient, each with a form
 * map and a callback supplied by the caller. The callback must match what the request delivers:
 * raw JSON for the goods lookup and a Boolean for the submit.
 */
package core.hardware.app.service;

import android.content.Context;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.Data_source;

import java.util.HashMap;
import java.util.Map;

/**
 * 申报确认页的接口
 */
public class DeclareService {

    public final Context context;

    public DeclareService(Context context) {
        this.context = context;
    }

    /**
     * 申报商品信息，回调收到接口返回的原始 JSON
     */
    public void loadGoods(String rec_id, ResponseData callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rec_id", rec_id);
        // The only parameter sent is the record id.
        RetrofitClient.call(RetrofitClient.post(Data_source.Goods_Info, params), callback);
    }

    /**
     * 提交申报；回调收到 Boolean：ret 为 200 且 code 为 0 时为 true
     */
    public void submitDeclare(String company, String c_name, String c_telphone, String types, String needs_good,
                              ResponseData callback) {
        Map<String, String> params = new HashMap<>();
        params.put("company", company);
        params.put("c_name", c_name);
        params.put("c_telphone", c_telphone);
        params.put("types", types);
        params.put("needs_good", needs_good);
        // postForCodeZero is used instead of post so that the callback gets the Boolean result.
        RetrofitClient.call(RetrofitClient.postForCodeZero(Data_source.Declare_Submit, params), callback);
    }
}
