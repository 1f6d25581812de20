/*
 * Sends the one-key declaration as a form post built from three string fields.
 */
package lib.app.core.api;

import android.content.Context;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.Data_source;

import java.util.HashMap;
import java.util.Map;

/**
 * 一键申报接口
 */
public class NeedsApi {

    /**
     * Stored but not read by submitDeclare.
     */
    public final Context context;

    public NeedsApi(Context context) {
        this.context = context;
    }

    /**
     * 提交一键申报；回调收到 Boolean：ret 为 200 且 code 为 0 时为 true
     */
    public void submitNeeds(String comment, String types, String imgurl, ResponseData callback) {
        Map<String, String> params = new HashMap<>();
        params.put("comment", comment);
        params.put("types", types);
        params.put("imgurl", imgurl);
        // imgurl is a single string, so several image addresses have to be joined by the caller
        // before this call.
        RetrofitClient.call(RetrofitClient.postForCodeZero(Data_source.Declare_OneKey, params), callback);
    }
}
