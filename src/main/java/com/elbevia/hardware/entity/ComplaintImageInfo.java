package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 图片上传接口返回的 data：图片地址
 */
public class ComplaintImageInfo implements Serializable {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
