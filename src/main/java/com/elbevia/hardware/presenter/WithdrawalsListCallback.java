package com.elbevia.hardware.presenter;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.R;
import com.elbevia.hardware.contract.view.WithdrawalsView;
import com.elbevia.hardware.entity.WithdrawalsInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.AppUtil;

/**
 * 订单结算流水的响应：code 为 100 时把一页订单交给页面
 */
public class WithdrawalsListCallback implements Response.Listener<JsonObject> {
    private final WithdrawalsPresenterImpl presenter;

    public WithdrawalsListCallback(WithdrawalsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(JsonObject response) {
        try {
            JsonObjectInfo info = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
            if (!MatchUtil.isEmpty(info) && "100".equals(info.getCode())) {
                ((WithdrawalsView) presenter.view).showWithdrawals(info.getContent() == null ? null
                        : JsonUtil.json2Obj(info.getContent().toString(), WithdrawalsInfo.class));
            } else {
                VolleyUtil.showErrorToast(presenter.context, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast(presenter.context, R.string.json_error);
        } finally {
            AppUtil.dismissLoading();
        }
    }
}
