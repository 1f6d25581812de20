/*
 * Request data for a store withdrawal: the chosen orders plus member type and the invoice shipping
 * proof. Only shopOrder and picture can be read back; memberType, express and number have setters
 * but no getters, so they are set before the object is passed on and are never read here.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺提现申请：选中的订单、会员类型，以及发票物流凭证（图片地址、快递公司、运单号）
 */
public class SaveShopInfo implements Serializable {
    private List<ShopOrderBean> shopOrder;
    private String memberType;
    private String picture;
    private String express;
    private String number;

    public List<ShopOrderBean> getShopOrder() {
        return shopOrder;
    }

    public void setShopOrder(List<ShopOrderBean> shopOrder) {
        this.shopOrder = shopOrder;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * 一笔要提现的订单：流水 id、订单号、店铺分润
     */
    public static class ShopOrderBean implements Serializable {
        /**
         * sgId is likewise set-only, while orderCode and shopScale can be read back; shopScale is
         * text and needs parsing before any sum.
         */
        private String sgId;
        private String orderCode;
        private String shopScale;

        public void setSgId(String sgId) {
            this.sgId = sgId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getShopScale() {
            return shopScale;
        }

        public void setShopScale(String shopScale) {
            this.shopScale = shopScale;
        }
    }
}
