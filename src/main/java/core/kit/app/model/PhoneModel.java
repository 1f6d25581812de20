/*
 * Wraps four phone endpoints as Volley POST requests on the application-wide queue. Each method
 * builds a fresh parameter map, passes the caller's listener through, and reports errors with an
 * ErrorListerner on the stored context. Nothing here validates input or enforces order: the
 * presenter checks the phone and code first, and the password step is only shown after checkCode
 * succeeds.
 */
package core.kit.app.model;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequestLogin;

import java.util.HashMap;

/**
 * 手机号相关接口：发送验证码、校验验证码、设置支付密码、绑定手机
 */
public class PhoneModel {

    private Context context;

    public PhoneModel(Context context) {
        this.context = context;
    }

    /**
     * 获取验证码
     */
    public void requestCode(String mobile, Response.Listener<JsonObject> listener) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("mobile", mobile);
        // Only this method uses the login request class; the other three use
        // JsonObjectMapPostRequest.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequestLogin("http://api.shop.example/Public/myapp/index.php?service=Member.sendCode",
                        requestMap, listener, new ErrorListerner(context)));
    }

    /**
     * 校验验证码
     */
    public void checkCode(String mobile, String code, Response.Listener<JsonObject> listener) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("mobile", mobile);
        requestMap.put("code", code);
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest("http://api.shop.example/Public/myapp/index.php?service=Member.checkfindCode",
                        requestMap, listener, new ErrorListerner(context)));
    }

    /**
     * 设置账期支付密码（须先校验手机验证码）
     */
    public void setPayPassword(String password, String confirmPassword, Response.Listener<JsonObject> listener) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("password", password);
        // The server key is lowercase confirmpassword, unlike the Java parameter name.
        requestMap.put("confirmpassword", confirmPassword);
        // This endpoint is called over https on the v2 path, while both code endpoints use the
        // myapp path over http.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest("https://api.shop.example/Public/v2/index.php?service=Member.setPayPassword",
                        requestMap, listener, new ErrorListerner(context)));
    }

    /**
     * 绑定手机
     */
    public void bindMobile(String mobile, String code, Response.Listener<JsonObject> listener) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("mobile", mobile);
        requestMap.put("code", code);
        // Sends the same mobile and code keys as checkCode, but to the v2 bindMobile service, so
        // the code is sent again with the binding.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapPostRequest("http://api.shop.example/Public/v2/index.php?service=Member.bindMobile",
                        requestMap, listener, new ErrorListerner(context)));
    }
}
