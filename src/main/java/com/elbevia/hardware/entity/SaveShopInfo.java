package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 店铺提现申请的发票物流凭证：图片地址、快递公司、运单号
 */
public class SaveShopInfo implements Serializable {
    private String picture;
    private String express;
    private String number;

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
}
