/*
 * Provides a lazily created singleton that builds the role-ratio API from RetrofitClient's shared
 * Retrofit, so those calls carry the same headers. getInstence creates the instance, and createApi
 * builds the Api once and caches it.
 */
package com.elbevia.hardware.netapi;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 角色比例的 Retrofit 请求
 */
public class RxService {

    private static RxService instance;
    /**
     * The cache is per instance, which is enough because getInstence always returns the same
     * instance.
     */
    private Api api;

    public static synchronized RxService getInstence() {
        if (instance == null) {
            instance = new RxService();
        }
        return instance;
    }

    public synchronized Api createApi() {
        if (api == null) {
            // Using RetrofitClient.retrofit() instead of a new Retrofit keeps the header
            // interceptor that adds the session.
            api = RetrofitClient.retrofit().create(Api.class);
        }
        return api;
    }

    public interface Api {
        /** 修改一个区域角色的返佣、返油比例 */
        @POST
        Observable<JsonObject> AreaRoleAddAreaRole(@Url String url, @Query("user_id") String user_id,
                                                   @Query("role_type") String role_type,
                                                   @Query("role_fr_ratio") String role_fr_ratio,
                                                   @Query("role_fy_ratio") String role_fy_ratio,
                                                   @Query("role_name") String role_name);
    }
}
