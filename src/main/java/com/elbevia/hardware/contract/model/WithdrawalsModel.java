package com.elbevia.hardware.contract.model;

/**
 * 店铺提现页的数据来源
 */
public interface WithdrawalsModel {
}
