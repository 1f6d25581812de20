/*
 * Read-only store record: identity, contact, region and address text, coordinates, and two image
 * lists. Both lists use the file_id/file_path shape. The coordinates are Strings and need parsing
 * before any map or distance use.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的店铺：店铺信息、定位和门面图、商品图
 */
public class DetailsInfo implements Serializable {

    private String store_id;
    private String store_name;
    private String main_products;
    private String owner_name;
    private String tel;
    private String region_name;
    private String address;
    private String remark;
    /**
     * Latitude and longitude arrive as text; an empty or missing value has to be handled before it
     * is parsed as a number.
     */
    private String latitude;
    private String longitude;
    private List<FacadeImgBean> facade_img;
    private List<ProductImgBean> product_img;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getMain_products() {
        return main_products;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getTel() {
        return tel;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<FacadeImgBean> getFacade_img() {
        return facade_img;
    }

    public List<ProductImgBean> getProduct_img() {
        return product_img;
    }

    /** 一张图片：文件id和地址 */
    public static class FacadeImgBean implements Serializable {
        private String file_id;
        private String file_path;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_path() {
            return file_path;
        }
    }

    /**
     * Adds nothing to FacadeImgBean, so product images and facade images have the same fields and
     * are read the same way.
     */
    public static class ProductImgBean extends FacadeImgBean {
    }
}
