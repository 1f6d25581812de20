/*
 * Sends the order pages' form requests through one shared post method. Each public method puts its
 * fields in a string map and calls post. post queues a JsonObjectMapPostRequest on the
 * application's request queue, with errors going to an ErrorListerner built on this context.
 * getPriceList uses a fixed endpoint; the other methods take their url from the caller.
 */
package lib.mall.base.request;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单相关页面的请求：调价的价格与临时购物车、搜索会员与添加好友
 */
public class ApiClient {

    /**
     * Passed to the error listener of each request.
     */
    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * 规格 specId 的各档价格
     */
    public void getPriceList(String specId, Response.Listener<JsonObject> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("spec_id", specId);
        // The only call here whose endpoint is fixed; the service name is in its query string.
        post("https://api.mall.example/Public/v2/index.php?service=cart.getPriceList", map, listener);
    }

    /**
     * 把好友 friendId 临时购物车中 recId 的价格改为 price（discount 折）
     */
    public void updateCartTemp(String url, String friendId, String recId, String discount, String price,
                               Response.Listener<JsonObject> listener) {
        // All values are sent as strings, so discount and price go out exactly as the caller typed
        // them.
        Map<String, String> map = new HashMap<>();
        map.put("friend_id", friendId);
        map.put("rec_id", recId);
        map.put("discount", discount);
        map.put("price", price);
        post(url, map, listener);
    }

    /**
     * 按用户名搜索会员
     */
    public void searchUser(String url, String userName, Response.Listener<JsonObject> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", userName);
        post(url, map, listener);
    }

    /**
     * 添加好友 friendId
     */
    public void addFriend(String url, String friendId, Response.Listener<JsonObject> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("friend_id", friendId);
        post(url, map, listener);
    }

    /**
     * Subclasses such as RefundRequest build their own maps and send them through this.
     */
    protected void post(String url, Map<String, String> map, Response.Listener<JsonObject> listener) {
        // The url is passed to addToRequestQueue along with the request.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest(url, map, listener, new ErrorListerner(context)), url);
    }
}
