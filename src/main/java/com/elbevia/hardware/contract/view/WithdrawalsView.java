/*
 * Screen contract the withdrawal logic calls to show account info and the withdrawable order list.
 */
package com.elbevia.hardware.contract.view;

import com.elbevia.hardware.entity.WithdrawalsInfo;
import com.elbevia.hardware.model.MyAccountInfo;

/**
 * 店铺提现页：显示会员余额和可提现的订单
 */
public interface WithdrawalsView {
    void showAccountInfo(MyAccountInfo userInfo);

    void showWithdrawals(WithdrawalsInfo info);
}
