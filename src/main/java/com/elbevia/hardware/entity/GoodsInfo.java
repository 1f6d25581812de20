/*
 * Holds a goods name, price and quantity, all as text, with getters, setters and a toString that
 * prints the three in order. Price and quantity are not numbers here, so a line total needs both
 * parsed first.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

   public String goods_name;
   public String price;
   public String quantity;

   public String getGoods_name() {
      return goods_name;
   }

   public String getPrice() {
      return price;
   }

   public String getQuantity() {
      return quantity;
   }

   public void setGoods_name(String goods_name) {
      this.goods_name = goods_name;
   }

   public void setPrice(String price) {
      this.price = price;
   }

   public void setQuantity(String quantity) {
      this.quantity = quantity;
   }

   @Override
   public String toString() {
      // Null fields print as the text null; the trailing empty append adds nothing.
      return new StringBuilder()
      .append("GoodsInfo [goods_name=").append(goods_name)
      .append(", price=").append(price)
      .append(", quantity=").append(quantity)
      .append("")
      .toString();
   }
}
