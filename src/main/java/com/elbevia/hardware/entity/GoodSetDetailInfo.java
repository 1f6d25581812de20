/*
 * Holds goods details with several price forms: price, trueprice, price_discount and
 * floorprice_discount as text, and floorprice as a double. Because the types are mixed, comparing
 * prices needs each text field parsed first, while floorprice can be used directly. Nothing here
 * derives one price from another, so every value stands exactly as set. There is no toString and
 * no serialVersionUID, so the JVM computes the serial id from the class shape.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class GoodSetDetailInfo implements Serializable {

    public String goods_name;
    public String price;
    public String store_name;
    public String default_image;
    public String trueprice;
    public String price_discount;
    public String floorprice_discount;
    /**
     * floorprice reads 0.0 rather than null when never set, so an unset value cannot be told apart
     * from an explicit zero.
     */
    public double floorprice;
    /**
     * sku, like store_name and default_image, is kept as text exactly as set.
     */
    public String sku;

    public String getDefault_image() {
        return default_image;
    }

    public double getFloorprice() {
        return floorprice;
    }

    public String getFloorprice_discount() {
        return floorprice_discount;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getSku() {
        return sku;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTrueprice() {
        return trueprice;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public void setFloorprice(double floorprice) {
        this.floorprice = floorprice;
    }

    public void setFloorprice_discount(String floorprice_discount) {
        this.floorprice_discount = floorprice_discount;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_discount(String price_discount) {
        this.price_discount = price_discount;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setTrueprice(String trueprice) {
        this.trueprice = trueprice;
    }
}
