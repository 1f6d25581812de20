/*
 * Holds either a CashRegisterView or a WithdrawalsView, together with a Context taken from it, for
 * the callbacks to use. The requester and model are created in field initializers, which run
 * before either constructor body, so neither may read view or context while being built.
 */
package com.elbevia.hardware.presenter;

import android.app.Fragment;
import android.content.Context;

import com.elbevia.hardware.contract.model.WithdrawalsModel;
import com.elbevia.hardware.contract.presenter.WithdrawalsPresenter;
import com.elbevia.hardware.contract.view.WithdrawalsView;
import com.elbevia.hardware.model.WithdrawalsModelImpl;
import com.elbevia.hardware.request.WithdrawalsRequest;

import app.contract.model.DataRequester;
import app.contract.view.CashRegisterView;

/**
 * 提现页面的 presenter：持有页面（提现记录页 CashRegisterView 或店铺提现页 WithdrawalsView）、它的 Context，
 * 以及发请求的 WithdrawalsRequest 和 WithdrawalsModelImpl
 */
public class WithdrawalsPresenterImpl implements WithdrawalsPresenter {
    /**
     * This is typed as Object, so callbacks cast it to the kind of view they expect.
     */
    public final Object view;
    public final Context context;
    public final DataRequester requester = new WithdrawalsRequest();
    /**
     * Passing this hands the model a presenter whose context is not yet set, which is why the
     * model reads context only when a request is made.
     */
    public final WithdrawalsModel model = new WithdrawalsModelImpl(this);

    public WithdrawalsPresenterImpl(CashRegisterView view) {
        this.view = view;
        // This constructor requires the view itself to be a Context, otherwise the cast fails.
        this.context = (Context) view;
    }

    public WithdrawalsPresenterImpl(WithdrawalsView view) {
        this.view = view;
        // getActivity() returns null if the fragment is not yet attached, and the null is kept for
        // this presenter's lifetime.
        this.context = ((Fragment) view).getActivity();
    }
}
