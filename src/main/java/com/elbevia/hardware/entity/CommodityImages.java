/*
 * A picture record with two sets of fields: file_id/file_path, and img_id/img_url/img_path.
 * file_id has only a getter, while every other field also has a setter, so code can fill in either
 * set for images it builds itself.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 商家的一张图片（门面图、商品图）
 */
public class CommodityImages implements Serializable {

    private String file_path;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    /**
     * file_id pairs with file_path above, but unlike file_path it has no setter.
     */
    private String file_id;
    private String img_id;
    private String img_url;
    private String img_path;

    public String getFile_id() {
        return file_id;
    }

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

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
