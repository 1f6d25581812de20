/*
 * Read-only holder with a single store_id field; nothing in this class sets that field.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 开店采集的结果：采集的店铺id
 */
public class AddCollectAppInfo implements Serializable {

    private String store_id;

    public String getStore_id() {
        return store_id;
    }
}
