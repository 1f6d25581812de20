/*
 * One quotation picture with its id, image address and remark, all settable so a picture entry can
 * be built or edited in place.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 报价单的一张报价图片及其备注
 */
public class PurchaseThePictureInfo implements Serializable {

    private String img_id;
    private String img_url;
    private String remark;

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
