/*
 * Static helpers for Volley requests. They build a parameter HashMap from alternating key and
 * value strings, log parameters, append them to a URL and enqueue requests through the
 * application's queue. The log methods return one shared instance, so a caller can chain straight
 * into addToRequestQueue or addRequest.
 */
package app.common.helper.support;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley 请求的参数与发送：参数依次为名、值；打印参数后把请求加入队列
 */
public class RequestHelper {

    private static final String TAG = RequestHelper.class.getSimpleName();
    private static final RequestHelper INSTANCE = new RequestHelper();

    public static HashMap newParams(Context context, String... keyValues) {
        return putParams(new HashMap(), keyValues);
    }

    @SuppressWarnings("unchecked")
    public static HashMap putParams(HashMap map, String... keyValues) {
        // Pairs are read two at a time, and an odd trailing key without a value is dropped; for
        // example ("a","1","b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static RequestHelper logRequest(Map map, String name, Map params) {
        Log.d(TAG, name + params);
        return INSTANCE;
    }

    public static RequestHelper logParams(Map map, StringBuilder name) {
        // Appends the map to the caller's builder, so name itself is changed.
        Log.d(TAG, name.append(map).toString());
        return INSTANCE;
    }

    /** url 后接上 map 的参数 */
    @SuppressWarnings("unchecked")
    public static String appendParams(Map map, StringBuilder url) {
        // Whatever VolleyUtil.toParams returns is appended as is, so url must already end where
        // the parameters begin.
        return url.append(VolleyUtil.toParams(map)).toString();
    }

    public void addToRequestQueue(Request request, String tag) {
        MyApplication.getInstance().addToRequestQueue(request, tag);
    }

    public void addRequest(Request request) {
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
