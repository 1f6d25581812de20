/*
 * Sends a GET for a member's data. friend_id is appended to url as a query parameter, and the
 * request goes onto the application queue. Results go to the caller's listener and errors go to
 * ErrorListerner.
 */
package mobile.shop.app.api;

import android.content.Context;

import com.android.volley.Response;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 按会员取数据的 GET 请求（friend_id 为空时取自己的）
 */
public class HttpHelper {

    private Context context;

    public HttpHelper(Context context) {
        this.context = context;
    }

    public void request(String url, String friendId, Response.Listener<JsonObject> listener) {
        Map<String, String> params = new HashMap<String, String>();
        // A null friendId is sent as an empty value, so the parameter is always present.
        params.put("friend_id", friendId == null ? "" : friendId);
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest(url + VolleyUtil.params(params), null, listener, new ErrorListerner(context)));
    }
}
