/*
 * Application subclass that keeps one Volley request queue and the PHP session cookie for the
 * whole process. Other code reaches it through the static getInstance once onCreate has run.
 * Requests go through addToRequestQueue, which tags them and gives them a 30 second timeout with
 * no retries. They are queued only while ActivityUtil reports a network. checkSessionCookie reads
 * the session id from a response's Set-Cookie header into session, and addHearders or
 * addGetHearders write it back as a Cookie header on later requests.
 */
package com.elbevia.hardware;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class
            .getSimpleName();

    private RequestQueue mRequestQueue;

    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static MyApplication mInstance;

    private static final String COOKIE_KEY = "Cookie";
    private static final String SET_COOKIE_KEY = "Set-Cookie";
    private static final String SESSION_COOKIE = "PHPSESSID";

    /**
     * Static, so one value is shared across the process; it starts as an empty string.
     */
    private static String certifyCode = "";//认证码

    public CityInfo cityInfo;//定位的城市
    public String city = "定位中...";
    public String fromPayType;
    public String orderIds;
    public String cookieStr = null;
    /**
     * Holds only the session id value, without the PHPSESSID= prefix; while it is empty no Cookie
     * header is added.
     */
    public String session = "";
    public String userType;// 用户类型，"2" 时支付完成回到采购中心

    @Override
    public void onCreate() {
        super.onCreate();
        //腾讯bugly
        //init(应用， appid, 是否开启debug模式)
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        mInstance = this;
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * 保存获取到的认证码 到静态变量certifyCode 中
     *
     * @param code
     */
    public static void saveCertifyCode(String code) {
        certifyCode = code;
    }

    /**
     * 获取认证码
     *
     * @return certifyCode 的值
     */
    public static String getCertifyCode() {
        return certifyCode;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * With no network the request is dropped, neither queued nor reported to its listeners. A null
     * or empty tag falls back to TAG, so cancelRequests(TAG) also cancels these requests.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (ActivityUtil.checkNetworkState(this)) {//判断是否有网络
            req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);//设置tag标签
            req.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,//请求超时时间
                    0,//0则代表不重试
                    1.0f));//设置退避乘数
            getRequestQueue().add(req);
        }
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (ActivityUtil.checkNetworkState(this)) {
            req.setTag(TAG);
            req.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
            getRequestQueue().add(req);
        }
    }

    /**
     * Cancels every queued or running request with this tag; the null check covers calls made
     * before onCreate created the queue.
     */
    public void cancelRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Only a Set-Cookie value that begins with PHPSESSID is taken; cookieStr keeps the whole
     * header and session keeps just the value. For "PHPSESSID=abc123; path=/" the split on ";"
     * gives "PHPSESSID=abc123", and the limit-2 split on "=" gives ["PHPSESSID", "abc123"], so
     * session becomes "abc123"; the limit keeps any "=" inside the value.
     */
    public void checkSessionCookie(Map<String, String> headers) {
        if (headers.containsKey(SET_COOKIE_KEY)
                && headers.get(SET_COOKIE_KEY).startsWith(SESSION_COOKIE)) {
            cookieStr = headers.get(SET_COOKIE_KEY);
            String cookie = headers.get(SET_COOKIE_KEY);
            if (cookie.length() > 0) {
                String[] splitCookie = cookie.split(";");
                String[] splitSessionId = splitCookie[0].split("=", 2);
                cookie = splitSessionId[1];
                session = cookie;
            }
        }
    }

    /**
     * Puts the session ahead of any existing cookies: with session "abc123" and Cookie "lang=zh"
     * the header becomes "PHPSESSID=abc123; lang=zh". Does nothing while session is empty.
     */
    public final void addHearders(Map<String, String> headers) {
        if (!MatchUtil.isEmpty(session)) {
            StringBuilder sessionBuilder = new StringBuilder();
            sessionBuilder.append(SESSION_COOKIE).append("=").append(session);
            if (headers.containsKey(COOKIE_KEY)) {
                sessionBuilder.append("; ").append(headers.get(COOKIE_KEY));
            }
            headers.put(COOKIE_KEY, sessionBuilder.toString());
        }
    }

    /**
     * Builds exactly the same Cookie header as addHearders.
     */
    public final void addGetHearders(Map<String, String> headers) {
        if (!MatchUtil.isEmpty(session)) {
            StringBuilder sessionBuilder = new StringBuilder();
            sessionBuilder.append(SESSION_COOKIE).append("=").append(session);
            if (headers.containsKey(COOKIE_KEY)) {
                sessionBuilder.append("; ").append(headers.get(COOKIE_KEY));
            }
            headers.put(COOKIE_KEY, sessionBuilder.toString());
        }
    }

    /**
     * Only sets a JSON Content-Type, replacing any existing one; no session cookie is added here.
     */
    public final void addDeleteHearders(Map<String, String> headers) {
        headers.put("Content-Type", "application/json; charset=UTF-8");
    }
}
