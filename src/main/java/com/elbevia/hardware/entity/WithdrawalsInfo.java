/*
 * One page of a store's order settlements available for withdrawal, each with an id, order number,
 * amount and state, all read-only text.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺可提现的订单（订单结算流水）一页
 */
public class WithdrawalsInfo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一笔订单结算：流水 id、订单号、金额、状态（1 可提现），tixian 为是否选中提现
     */
    public static class ListBean implements Serializable {
        private String fjaId;
        private String orderCode;
        private String amounts;
        private String state;
        /**
         * The only mutable field; a primitive boolean, so every row starts unchecked and changes
         * only through setTixian.
         */
        private boolean tixian;

        public String getFjaId() {
            return fjaId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getAmounts() {
            return amounts;
        }

        public String getState() {
            return state;
        }

        public boolean isTixian() {
            return tixian;
        }

        public void setTixian(boolean tixian) {
            this.tixian = tixian;
        }
    }
}
