/*
 * Queues a Volley POST on the application-wide request queue; the parsed JSON goes to the caller's
 * listener, and errors go to an ErrorListerner built on the application context.
 */
package core.kit.app.http;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.Map;

/**
 * 网络请求
 */
public class HttpRequester {

    /**
     * POST请求，返回的Json交给listener
     */
    public void post(String url, Map<String, String> params, Response.Listener<JsonObject> listener) {
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest(url, params, listener, new ErrorListerner(MyApplication.getInstance())));
    }
}
