/*
 * Adds thin entry points on top of ApiRequest. Two forward to its role list requests, one posts a
 * discount update through RetrofitClient, and one waits for several observables together.
 */
package app.hardware.core.service;

import com.elbevia.hardware.net.ApiRequest;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 区域角色与折扣的请求
 */
public class ApiService extends ApiRequest {

    /** 区域角色列表 */
    public void query(String url, ResponseData callback) {
        getAreaRoleList(url, callback);
    }

    /** 角色类型 */
    public void send(android.content.Context context, String url, ResponseData callback) {
        getRoleList(context, url, callback);
    }

    /** 会员一个商品的多个规格设为同一折扣 */
    public void updateDiscount(String memberId, String goodId, String specIds, String discount, ResponseData callback) {
        // Four form fields, all strings, so specIds arrives already joined by the caller.
        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("goodId", goodId);
        params.put("specIds", specIds);
        params.put("discount", discount);
        RetrofitClient.call(RetrofitClient.post("http://gateway.shop.example/gateway/productGateway/updateMemberDiscount", params), callback);
    }

    /** 几个请求都返回后，把各自的返回（Object[]）一起交给回调 */
    public void subscribeAll(ResponseData callback, Observable... observables) {
        List<Observable<?>> all = new ArrayList<Observable<?>>();
        for (Observable<?> o : observables) {
            all.add(o);
        }
        // zip emits once every source has emitted, pairing the n-th items. The callback receives
        // an Object[] in the order the observables were passed. If any source errors, the zip
        // errors.
        RetrofitClient.call(Observable.zip(all, (Object[] replies) -> replies), callback);
    }
}
