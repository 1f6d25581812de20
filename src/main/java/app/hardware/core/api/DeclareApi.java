/*
 * Wraps two declare endpoints. Each call builds a form parameter map, posts it through
 * RetrofitClient to a Data_source URL, and hands the raw response to the given ResponseData.
 */
package app.hardware.core.api;

import android.content.Context;

import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.Data_source;
import com.elbevia.hardware.utils.SharedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 需求申报接口，回调收到接口返回的原始 JSON
 */
public class DeclareApi {

    public final Context context;

    public DeclareApi(Context context) {
        this.context = context;
    }

    /**
     * 保存一件申报商品，imgurl 为逗号分隔的图片地址
     */
    public void declareGoods(String goods_name, String specification, String quantity, String needs_time,
                             String imgurl, ResponseData callback) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_name", goods_name);
        params.put("specification", specification);
        params.put("quantity", quantity);
        params.put("needs_time", needs_time);
        // imgurl is sent exactly as given, for example "a,b,c" as joined by UploadCallback.
        params.put("imgurl", imgurl);
        RetrofitClient.call(RetrofitClient.post(Data_source.Declare_Goods, params), callback);
    }

    /**
     * 当前登录用户的申报列表
     */
    public void loadDeclareList(ResponseData callback) {
        // The uid comes from the account stored under "account_user"; when no account is stored,
        // an empty uid is sent instead of failing.
        AccountInfo accountInfo = (AccountInfo) SharedUtil.getObject(context, "account_user");
        Map<String, String> params = new HashMap<>();
        params.put("uid", accountInfo == null ? "" : accountInfo.getUid());
        RetrofitClient.call(RetrofitClient.post(Data_source.Declare_List, params), callback);
    }
}
