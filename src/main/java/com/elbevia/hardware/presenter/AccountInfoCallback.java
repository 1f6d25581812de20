/*
 * Handles the Volley reply for the member's account info. It parses the reply as JsonObjectInfo
 * and passes content on when code is "100"; otherwise it shows the server's error. Any exception
 * shows a JSON error toast, and loading is closed in every case. WithdrawalsListCallback reuses
 * this flow by overriding show.
 */
package com.elbevia.hardware.presenter;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.R;
import com.elbevia.hardware.contract.view.WithdrawalsView;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.MyAccountInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.AppUtil;

/**
 * 会员基础信息的响应：code 为 100 时把余额交给页面
 */
public class AccountInfoCallback implements Response.Listener<JsonObject> {
    /**
     * This is protected so the subclass can reach the same view and context.
     */
    protected final WithdrawalsPresenterImpl presenter;

    public AccountInfoCallback(WithdrawalsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(JsonObject response) {
        try {
            JsonObjectInfo info = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
            // Success requires a non-empty parse and code exactly "100". Any other code goes to
            // the error toast along with the parsed info.
            if (!MatchUtil.isEmpty(info) && "100".equals(info.getCode())) {
                // The cast throws a ClassCastException if the presenter was built around a
                // CashRegisterView. The catch below turns that into the JSON error toast.
                show((WithdrawalsView) presenter.view, info.getContent() == null ? null : info.getContent().toString());
            } else {
                VolleyUtil.showErrorToast(presenter.context, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast(presenter.context, R.string.json_error);
        } finally {
            // This runs on success, error and exception alike, so the loading indicator never
            // stays open after a reply.
            AppUtil.dismissLoading();
        }
    }

    /**
     * 把 content（null 时为 null）交给页面
     */
    protected void show(WithdrawalsView view, String content) {
        // A null content reaches the view as a null MyAccountInfo, so showAccountInfo must handle
        // null.
        view.showAccountInfo(content == null ? null : JsonUtil.json2Obj(content, MyAccountInfo.class));
    }
}
