/*
 * Issues the two GET requests of the store withdrawal page on the Volley queue. getAccountInfo
 * asks for the logged-in member's account info. getWithdrawalsList asks for one page of settlement
 * records of a given member. Each query string comes from VolleyUtil.toParams and is appended to a
 * fixed endpoint. Responses go to the given callback, and failures go to an ErrorListerner built
 * from the presenter's context.
 */
package com.elbevia.hardware.model;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.contract.model.WithdrawalsModel;
import com.elbevia.hardware.presenter.AccountInfoCallback;
import com.elbevia.hardware.presenter.WithdrawalsListCallback;
import com.elbevia.hardware.presenter.WithdrawalsPresenterImpl;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

import core.kit.app.data.AccountManager;

/**
 * 店铺提现页的请求：会员基础信息（余额）和订单结算流水（可提现的订单）
 */
public class WithdrawalsModelImpl implements WithdrawalsModel {
    /**
     * The presenter builds this model in a field initializer before its own context is set. That
     * is why its context is read only when a request is made, never in this constructor.
     */
    private final WithdrawalsPresenterImpl presenter;

    public WithdrawalsModelImpl(WithdrawalsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * 当前会员的基础信息
     */
    public void getAccountInfo(AccountInfoCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The account comes from the global AccountManager, not from a parameter, so it always
        // refers to the currently logged-in user.
        params.put("memberAccount", AccountManager.getInstance().userId);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://members.example/gateway/memberGateway/getByAccount?" + VolleyUtil.toParams(params),
                null, callback, new ErrorListerner(presenter.context)));
    }

    /**
     * 会员的订单结算流水（操作类型 5），一页 pageSize 条
     */
    public void getWithdrawalsList(String memberAccount, String pageNo, String pageSize, WithdrawalsListCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Unlike getAccountInfo, the member here is chosen by the caller.
        params.put("memberAccount", memberAccount);
        // The operation type is fixed at 5, so only this kind of record is listed.
        params.put("operationType", "5");
        // Page number and size are passed through unchecked as strings, so the caller decides the
        // paging.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://finance.example/gateway/fjaGateway/listPage?" + VolleyUtil.toParams(params),
                null, callback, new ErrorListerner(presenter.context)));
    }
}
