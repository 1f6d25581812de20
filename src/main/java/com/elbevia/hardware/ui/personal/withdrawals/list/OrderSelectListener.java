/*
 * Handles taps on rows of the store withdrawal list. It finds the tapped row from the view's
 * Integer tag and toggles its withdraw flag only when the state is "1". It then mirrors the flag
 * into the view's selected state and asks the fragment to recompute the total.
 */
package com.elbevia.hardware.ui.personal.withdrawals.list;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.StoreWithdrawalsFragment;
import com.elbevia.hardware.entity.WithdrawalsInfo;

/**
 * 店铺提现列表里勾选一笔订单：只有可提现（状态 1）的订单能勾选，勾选后重算总额；行号在控件的 tag 里
 */
public class OrderSelectListener implements View.OnClickListener {
    private final StoreWithdrawalsFragment fragment;

    public OrderSelectListener(StoreWithdrawalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer row index within the list, otherwise the cast or get throws.
        WithdrawalsInfo.ListBean bean = StoreWithdrawalsFragment.getListBeans(fragment).get((Integer) v.getTag());
        // A row in any state other than "1" is ignored, with no feedback and no change to the
        // total.
        if ("1".equals(bean.getState())) {
            bean.setTixian(!bean.isTixian());
            // The view's selected state is copied from the flag after the toggle, so the two stay
            // in step.
            v.setSelected(bean.isTixian());
            // The total is recomputed after the flag changes, so the new selection is included.
            StoreWithdrawalsFragment.refreshTotal(fragment);
        }
    }
}
