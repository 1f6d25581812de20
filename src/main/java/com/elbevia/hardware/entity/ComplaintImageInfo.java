/*
 * An image with an id, a URL and a path; every field has both getter and setter.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 一张已上传的图片：图片id、地址和路径
 */
public class ComplaintImageInfo implements Serializable {

    private String img_id;
    private String img_url;
    private String img_path;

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

    @Override
    public String toString() {
        // Joins the id and the URL with a colon; for example, id "5" and url "a.jpg" give
        // "5:a.jpg", and a null field prints as "null".
        return img_id + ":" + img_url;
    }
}
