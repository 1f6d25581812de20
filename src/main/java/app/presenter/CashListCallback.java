/*
 * Success handler for the withdrawal record request. It casts the result to CashListInfo and
 * passes it to the presenter's view, cast to CashRegisterView.
 */
package app.presenter;

import com.elbevia.hardware.model.CashListInfo;
import com.elbevia.hardware.presenter.WithdrawalsPresenterImpl;
import com.elbevia.hardware.request.IResponse;

import app.contract.view.CashRegisterView;

/**
 * 提现记录请求的回调：把一页记录交给页面
 */
public class CashListCallback implements IResponse {
    private final WithdrawalsPresenterImpl presenter;

    public CashListCallback(WithdrawalsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccessResult(Object obj) {
        ((CashRegisterView) presenter.view).onCashListLoaded((CashListInfo) obj);
    }
}
