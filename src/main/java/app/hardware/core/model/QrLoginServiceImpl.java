/*
 * Posts a scanned QR uuid to whichever endpoint url the caller passes, so one method serves every
 * QR login call. Errors are reported on the page context given at construction.
 */
package app.hardware.core.model;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.HashMap;

import app.hardware.core.contract.model.QrLoginService;

/**
 * 扫码登录接口：把扫到的二维码 uuid 提交到 url（扫码、确认、取消）
 */
public class QrLoginServiceImpl implements QrLoginService {

    /**
     * Page context passed to ErrorListerner, so network errors are reported against that page.
     */
    private Context context;

    public QrLoginServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * The body holds only uuid, and the listener gets the raw JSON, leaving parsing to the caller.
     */
    public void submit(String url, String uuid, Response.Listener<JsonObject> listener) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("uuid", uuid);
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest(url, requestMap, listener, new ErrorListerner(context)));
    }
}
