/*
 * Holds one gift record as public text fields with getters and setters: identifiers, quantity,
 * descriptive text, an image reference, operator, creation time and a deletion marker. Every field
 * is a String, including quantity and is_delete, so numeric or flag checks need parsing or string
 * comparison by the caller. Unlike most of the neighbouring entities it does not implement
 * Serializable and has no toString, so Java serialization rejects it with NotSerializableException
 * and printing shows Object's default form.
 */
package com.elbevia.hardware.entity;

public class GetGiftInfo {

    /**
     * gift_sn and warehouse_gift_sn are separate fields; nothing here links, copies or compares
     * them.
     */
    public String id;
    public String gift_sn;
    public String quantity;
    public String remark;
    public String operator;
    public String create_time;
    public String gift_desc;
    public String gift_img;
    public String title;
    public String gift_name;
    /**
     * is_delete is text, so a test on it must compare contents with equals; == compares
     * references.
     */
    public String is_delete;
    public String warehouse_gift_sn;

    public String getCreate_time() {
        return create_time;
    }

    public String getGift_desc() {
        return gift_desc;
    }

    public String getGift_img() {
        return gift_img;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_sn() {
        return gift_sn;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getOperator() {
        return operator;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getWarehouse_gift_sn() {
        return warehouse_gift_sn;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGift_desc(String gift_desc) {
        this.gift_desc = gift_desc;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_sn(String gift_sn) {
        this.gift_sn = gift_sn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarehouse_gift_sn(String warehouse_gift_sn) {
        this.warehouse_gift_sn = warehouse_gift_sn;
    }
}
