/*
 * A category with an id and a name, both Strings with getters only.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 商品分类
 */
public class CategorysInfo implements Serializable {

    private String cate_id;
    private String cate_name;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
