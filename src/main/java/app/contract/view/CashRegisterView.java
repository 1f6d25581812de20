/*
 * Callback through which the presenter hands the page parsed withdrawal records as a CashListInfo.
 */
package app.contract.view;

import com.elbevia.hardware.model.CashListInfo;

/**
 * 提现记录页：收到一页提现记录
 */
public interface CashRegisterView {
    void onCashListLoaded(CashListInfo response);
}
