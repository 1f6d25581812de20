/*
 * Read-only set of previously entered company and contact fields. Both images appear as pairs,
 * license/license_url and wechat_img/wechat_img_path.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 上次填写的采购单/报价单基本信息，用于新单默认值
 */
public class DetailQuotationInfo implements Serializable {

    private String companyName;
    private String linkName;
    private String linkPhone;
    private String address;
    private String fixedLine;
    private String fax;
    private String license;
    private String license_url;
    private String wechat_img;
    private String wechat_img_path;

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

    public String getFixedLine() {
        return fixedLine;
    }

    public String getFax() {
        return fax;
    }

    public String getLicense() {
        return license;
    }

    public String getLicense_url() {
        return license_url;
    }

    public String getWechat_img() {
        return wechat_img;
    }

    /**
     * The getter keeps the lowercase spelling getwechat_img_path, so callers must use exactly this
     * name.
     */
    public String getwechat_img_path() {
        return wechat_img_path;
    }
}
