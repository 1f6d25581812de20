package com.elbevia.hardware.contract.presenter;

/**
 * 提现页面的 presenter
 */
public interface WithdrawalsPresenter {
}
