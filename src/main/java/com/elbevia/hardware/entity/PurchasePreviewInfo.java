/*
 * One picture entry of a purchase or quotation, combining goods details (name, remark, quantity,
 * category id and name) with a stored file id and path. Goods fields and iseditor can be changed;
 * id, file_id and file_path are read-only, so the file reference can't be repointed through this
 * class.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 采购单/报价单附带的一张图片（证件、询价单图片）
 */
public class PurchasePreviewInfo implements Serializable {

    private String id;
    private String goods_name;
    private String remark;
    /**
     * Quantity is text like the other fields; parse it before counting or summing.
     */
    private String quantity;
    private String cate_id;
    private String cate_name;
    private String file_id;
    private String file_path;
    /** "1" 可编辑，"0" 只读 */
    private String iseditor;

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIseditor() {
        return iseditor;
    }

    public void setIseditor(String iseditor) {
        this.iseditor = iseditor;
    }
}
