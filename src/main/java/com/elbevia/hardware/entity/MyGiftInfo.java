/*
 * One gift-claim record with name, image, order number, status text and creation time, all
 * read-only; unlike most entities here it does not implement Serializable.
 */
package com.elbevia.hardware.entity;

/**
 * 礼品领取记录
 */
public class MyGiftInfo {

    private String gift_name;
    private String gift_img;
    private String gift_order_number;
    private String status_text;
    private String create_time;

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public String getGift_order_number() {
        return gift_order_number;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCreate_time() {
        return create_time;
    }
}
