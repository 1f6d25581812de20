/*
 * Result holding gift image, name, texts, status and order number, all as Strings. Unlike the
 * neighbouring entities, it does not implement Serializable, so it cannot be put into an Intent as
 * a Serializable extra.
 */
package com.elbevia.hardware.entity;

/**
 * 领取礼品（出码）结果：status 为 31 时条码已核销
 */
public class ApplyGiftInfo {

    private String gift_img;
    private String gift_name;
    private String title;
    private String desc;
    private String status;
    private String gift_order_number;

    public String getGift_img() {
        return gift_img;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public String getGift_order_number() {
        return gift_order_number;
    }
}
