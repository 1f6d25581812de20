package com.elbevia.hardware.presenter;

import android.content.Context;

import com.elbevia.hardware.contract.presenter.WithdrawalsPresenter;
import com.elbevia.hardware.request.WithdrawalsRequest;

import app.contract.model.DataRequester;
import app.contract.view.CashRegisterView;

/**
 * 提现记录页的 presenter：持有页面、它的 Context 和发请求的 WithdrawalsRequest
 */
public class WithdrawalsPresenterImpl implements WithdrawalsPresenter {
    public final CashRegisterView view;
    public final Context context;
    public final DataRequester requester = new WithdrawalsRequest();

    public WithdrawalsPresenterImpl(CashRegisterView view) {
        this.view = view;
        this.context = (Context) view;
    }
}
