/*
 * Carries the address of one image shown in a preview; the url can be read and replaced.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 图片预览的一张图片
 */
public class ImgPagerInfo implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
