/*
 * Describes a whole purchase order: the buyer's company and contact details, terms such as tax,
 * transport, payment and shipping, times, license and images, then its goods as typed lines or
 * uploaded pictures, plus status, review and publication data. Every field is read-only here, so
 * the object is only a view of what it was filled with. Codes such as status and is_examine are
 * strings and have to be compared as text.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 采购单：基本信息（公司、联系人、时间、方式、证件图片）
 */
public class PurchasePreviewTheInfo implements Serializable {

    private String id;
    private String companyName;
    private String linkName;
    private String linkPhone;
    private String address;
    private String style;
    private String isTax;
    /**
     * Both times are raw strings; no format, and no ordering between them, is checked here.
     */
    private String hopeTime;
    private String closingTime;
    private String transportType;
    private String payType;
    private String shipType;
    private String license;
    private String img_path;
    private String wechat_img;
    /**
     * fixedLine and fax are the full numbers; the masked copies shown to other viewers are
     * fixedLine_new and fax_new further down.
     */
    private String fixedLine;
    private String fax;
    private String anti_harassment;
    private String anti_harassment_name;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getStyle() {
        return style;
    }

    public String getIsTax() {
        return isTax;
    }

    public String getHopeTime() {
        return hopeTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getPayType() {
        return payType;
    }

    public String getShipType() {
        return shipType;
    }

    public String getLicense() {
        return license;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getWechat_img() {
        return wechat_img;
    }

    public String getFixedLine() {
        return fixedLine;
    }

    public String getFax() {
        return fax;
    }

    public String getAnti_harassment() {
        return anti_harassment;
    }

    public String getAnti_harassment_name() {
        return anti_harassment_name;
    }

    /** 询价单的商品（智能填写） */
    private List<PurchaseFillintheInfo> purchaseGoods;

    /**
     * Returns the list reference itself, not a copy, so changes a caller makes to it are seen
     * through this object.
     */
    public List<PurchaseFillintheInfo> getPurchaseGoods() {
        return purchaseGoods;
    }

    /** 询价单的图片（上传询价单） */
    private List<PurchasePreviewInfo> purchasePictures;

    public List<PurchasePreviewInfo> getPurchasePictures() {
        return purchasePictures;
    }

    /** 采购单状态（0 草稿、1 已发布……）、是否收到报价（"0" 没有）、审核（"2" 未通过）及原因、商品类型（1 填写、2 图片） */
    private String status;
    /**
     * These codes are strings, so checks must use equals("0") and the like; == on strings compares
     * identity, not value.
     */
    private String is_offer;
    private String is_examine;
    private String reason;
    private String goodsType;

    public String getStatus() {
        return status;
    }

    public String getIs_offer() {
        return is_offer;
    }

    public String getIs_examine() {
        return is_examine;
    }

    public String getReason() {
        return reason;
    }

    public String getGoodsType() {
        return goodsType;
    }

    /** 采购单号、发布时间、商品数、发布人、已报价数，别人看到的座机和传真（隐去中间几位） */
    private String purchaseSn;
    private String releaseTime;
    /**
     * Counts come as text too, for example purchaseGoodsCount "3"; parse before comparing or
     * summing.
     */
    private String purchaseGoodsCount;
    private String user_id;
    private String callCount;
    private String fixedLine_new;
    private String fax_new;

    public String getPurchaseSn() {
        return purchaseSn;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getPurchaseGoodsCount() {
        return purchaseGoodsCount;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCallCount() {
        return callCount;
    }

    public String getFixedLine_new() {
        return fixedLine_new;
    }

    public String getFax_new() {
        return fax_new;
    }
}
