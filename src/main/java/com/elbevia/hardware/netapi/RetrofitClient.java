/*
 * Builds one shared Retrofit instance whose OkHttp client copies the application's headers onto
 * every request. On top of it, the class lazily creates the form/upload service and the shared
 * ApiService, both of which RxService reuses as well. post, postForCodeZero and upload build
 * Observables. call subscribes them to a ResponseData on the io thread and delivers results on the
 * main thread.
 */
package com.elbevia.hardware.netapi;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 申报模块的 Retrofit 请求：表单提交和图片上传，地址由调用方给出完整 URL
 */
public class RetrofitClient {

    public static final String BASE_URL = "http://api.shop.example/";

    interface Service {
        /**
         * This is a form-encoded POST: each field-map entry becomes a url-encoded body field.
         */
        @FormUrlEncoded
        @POST
        Observable<JsonObject> post(@Url String url, @FieldMap Map<String, String> fields);

        /**
         * This is a multipart POST carrying a single file part.
         */
        @Multipart
        @POST
        Observable<JsonObject> upload(@Url String url, @Part MultipartBody.Part file);
    }

    /**
     * These three are created lazily and are guarded by the synchronized accessors below.
     */
    private static Retrofit retrofit;
    private static Service service;
    private static ApiService api;

    /**
     * This accessor is package-private so that RxService in the same package can build its own API
     * on the same client.
     */
    static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // 与 Volley 请求一样带上登录会话（PHPSESSID）
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // Headers are gathered fresh for every request, so a session set after the client
                // was built is still sent.
                Map<String, String> headers = new HashMap<>();
                MyApplication.getInstance().addHearders(headers);
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // header() replaces any earlier value of the same name, so the application's
                    // headers win over ones set on the request.
                    request.header(header.getKey(), header.getValue());
                }
                return chain.proceed(request.build());
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static synchronized Service service() {
        if (service == null) {
            // retrofit() is called inside this synchronized method. The lock is the class, so both
            // are held on the same monitor and nested entry causes no deadlock.
            service = retrofit().create(Service.class);
        }
        return service;
    }

    /**
     * 所有模块的接口
     */
    public static synchronized ApiService api() {
        if (api == null) {
            // The same Retrofit, and so the same header interceptor, is used as for Service.
            api = retrofit().create(ApiService.class);
        }
        return api;
    }

    /**
     * 表单 POST
     */
    public static Observable<JsonObject> post(String url, Map<String, String> fields) {
        // Nothing is sent until the returned Observable is subscribed, for example through call.
        return service().post(url, fields);
    }

    /**
     * 表单 POST，结果为 Boolean：ret 为 200 且 code 为 0 时为 true
     */
    public static Observable<Boolean> postForCodeZero(String url, Map<String, String> fields) {
        // This never errors on a bad ret. For example, {ret:"200", data:{code:"0"}} gives true,
        // while ret "500", a missing data or code "1" gives false.
        return post(url, fields).map(response -> {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
                return false;
            }
            ReturnCodeInfo code = JsonUtil.json2Obj(info.getData().toString(), ReturnCodeInfo.class);
            // The comparison is on strings, so a code of "00" or a numeric code that does not come
            // back as "0" gives false.
            return code != null && "0".equals(code.getCode());
        });
    }

    /**
     * 上传一张图片（字段名 header_image）
     */
    public static Observable<JsonObject> upload(String url, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The file's own name is sent as the part's filename under the form field header_image.
        return service().upload(url, MultipartBody.Part.createFormData("header_image", file.getName(), body));
    }

    /**
     * 在 io 线程请求、主线程回调；结束时关闭加载框
     */
    public static void call(Observable<?> observable, ResponseData callback) {
        // doOnTerminate runs on both normal completion and error, so the dialog is dismissed
        // either way. It does not run if the subscription is disposed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(ActivityUtil::dismissDialog)
                .subscribe(callback);
    }
}
