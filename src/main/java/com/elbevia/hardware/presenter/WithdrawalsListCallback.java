/*
 * Reuses AccountInfoCallback's code "100" check, error toast and loading handling, and only
 * changes how the content is shown: as one page of WithdrawalsInfo.
 */
package com.elbevia.hardware.presenter;

import com.elbevia.hardware.contract.view.WithdrawalsView;
import com.elbevia.hardware.entity.WithdrawalsInfo;
import com.elbevia.hardware.utils.JsonUtil;

/**
 * 订单结算流水的响应：code 为 100 时把一页订单交给页面（其余同 AccountInfoCallback）
 */
public class WithdrawalsListCallback extends AccountInfoCallback {

    public WithdrawalsListCallback(WithdrawalsPresenterImpl presenter) {
        // The presenter must wrap a WithdrawalsView, because the inherited onResponse casts to it.
        super(presenter);
    }

    @Override
    protected void show(WithdrawalsView view, String content) {
        // Null content reaches showWithdrawals as null, the same as in the parent's show.
        view.showWithdrawals(content == null ? null : JsonUtil.json2Obj(content, WithdrawalsInfo.class));
    }
}
