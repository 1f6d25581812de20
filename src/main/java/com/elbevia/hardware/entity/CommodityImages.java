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
}
