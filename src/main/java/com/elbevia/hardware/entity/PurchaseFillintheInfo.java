/*
 * One goods line of an inquiry form, also carrying the quoted unit price and quotation images for
 * that line. Every field but id is settable, so a form can build or edit rows locally. Quantity,
 * weight and price are text, and both image lists hold CommodityImages.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 询价单的一个商品：名称、规格、单位、数量、重量、备注和商品图片
 */
public class PurchaseFillintheInfo implements Serializable {

    /**
     * There is no setter, so a row built locally keeps id null; pid, by contrast, can be assigned.
     */
    private String id;
    private String pid;
    private String goodsName;
    private String sku;
    private String unit;
    /**
     * Quantity and weight are strings, for example "5" and "2.5"; they must be parsed before any
     * total is computed.
     */
    private String quantity;
    private String weight;
    private String remark;
    /** "1" 可编辑，"0" 只读 */
    private String iseditor;
    /**
     * The item's images; the field is null until set, so callers iterating it should check first.
     */
    private List<CommodityImages> complaintImageInfoList;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIseditor() {
        return iseditor;
    }

    public void setIseditor(String iseditor) {
        this.iseditor = iseditor;
    }

    public List<CommodityImages> getComplaintImageInfoList() {
        return complaintImageInfoList;
    }

    public void setComplaintImageInfoList(List<CommodityImages> complaintImageInfoList) {
        this.complaintImageInfoList = complaintImageInfoList;
    }
    /** 报价单上这个商品的单价和报价图片 */
    private String quotationprice;
    /**
     * Images attached to the quotation for this line, kept apart from the inquiry images in
     * complaintImageInfoList.
     */
    private List<CommodityImages> quotationImages;

    public String getQuotationprice() {
        return quotationprice;
    }

    public void setQuotationprice(String quotationprice) {
        this.quotationprice = quotationprice;
    }

    public List<CommodityImages> getQuotationImages() {
        return quotationImages;
    }

    public void setQuotationImages(List<CommodityImages> quotationImages) {
        this.quotationImages = quotationImages;
    }
}
