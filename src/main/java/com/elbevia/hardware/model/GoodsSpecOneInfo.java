/*
 * Carries one specification row of a goods item: up to three spec values, two prices, stock
 * figures, product attributes, and discount and cost factors. Every value is set and read through
 * plain getter/setter pairs, with no checks or conversion, and toString prints all of them.
 * Because the class is Serializable and declares no serialVersionUID, the JVM derives one from the
 * class shape, so adding or renaming a field changes it.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class GoodsSpecOneInfo implements Serializable{

	/**
	 * Key of this spec row; goods_id below ties several rows to one goods item.
	 */
	private String spec_id;			//规格ID
	private String goods_id;		//商品ID
	private String spec_1;			//规格1
	private String spec_2;			//规格2
	private String spec_3;			//规格3
	/**
	 * Prices are kept as text, so any arithmetic or comparison on yuanjia or price must parse the
	 * string first and deal with null.
	 */
	private String yuanjia;			//原价
	private String price;			//订货价
	/**
	 * The only primitive field, so it reads 0 when never set, while every String field here reads
	 * null.
	 */
	private int stock;				//库存
	private String sku;				//商品编码
	private String pack;			//装量
	/**
	 * Both stock splits are text and are not derived from or checked against the int stock above.
	 */
	private String inter_stock;  	//内部库存
	private String out_stock;  		//外部库存
	private String product_date;	//生产日期
	private String color_rgb;		//颜色
	private String material;		//材质
	/**
	 * The factor and value pairs here and in cost_x/cost_z are stored independently; nothing in
	 * this class computes one from the other.
	 */
	private String discount_x;		//折扣系数
	private String discount_z;		//折扣值
	private String cost_x;			//成本系数
	private String cost_z;			//成本价
	
	public String getSpec_id() {
		return spec_id;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getSpec_1() {
		return spec_1;
	}
	public void setSpec_1(String spec_1) {
		this.spec_1 = spec_1;
	}
	public String getSpec_2() {
		return spec_2;
	}
	public void setSpec_2(String spec_2) {
		this.spec_2 = spec_2;
	}
	public String getSpec_3() {
		return spec_3;
	}
	public void setSpec_3(String spec_3) {
		this.spec_3 = spec_3;
	}
	public String getYuanjia() {
		return yuanjia;
	}
	public void setYuanjia(String yuanjia) {
		this.yuanjia = yuanjia;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSku() {
		return sku;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
	public String getPack() {
		return pack;
	}
	public void setPack(String pack) {
		this.pack = pack;
	}
	public String getInter_stock() {
		return inter_stock;
	}
	public void setInter_stock(String inter_stock) {
		this.inter_stock = inter_stock;
	}
	public String getOut_stock() {
		return out_stock;
	}
	public void setOut_stock(String out_stock) {
		this.out_stock = out_stock;
	}
	public String getProduct_date() {
		return product_date;
	}
	public void setProduct_date(String product_date) {
		this.product_date = product_date;
	}
	public String getColor_rgb() {
		return color_rgb;
	}
	public void setColor_rgb(String color_rgb) {
		this.color_rgb = color_rgb;
	}
	public String getMaterial() {
		return material;
	}
	public void setMaterial(String material) {
		this.material = material;
	}
	public String getDiscount_x() {
		return discount_x;
	}
	public void setDiscount_x(String discount_x) {
		this.discount_x = discount_x;
	}
	public String getDiscount_z() {
		return discount_z;
	}
	public void setDiscount_z(String discount_z) {
		this.discount_z = discount_z;
	}
	public String getCost_x() {
		return cost_x;
	}
	public void setCost_x(String cost_x) {
		this.cost_x = cost_x;
	}
	public String getCost_z() {
		return cost_z;
	}
	public void setCost_z(String cost_z) {
		this.cost_z = cost_z;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	/**
	 * Lists all nineteen fields in declaration order, so a new field must be added here by hand to
	 * show up in logs.
	 */
	@Override
	public String toString() {
		return "GoodsSpecOneInfo [spec_id=" + spec_id + ", goods_id="
				+ goods_id + ", spec_1=" + spec_1 + ", spec_2=" + spec_2
				+ ", spec_3=" + spec_3 + ", yuanjia=" + yuanjia + ", price="
				+ price + ", stock=" + stock + ", sku=" + sku + ", pack="
				+ pack + ", inter_stock=" + inter_stock + ", out_stock="
				+ out_stock + ", product_date=" + product_date + ", color_rgb="
				+ color_rgb + ", material=" + material + ", discount_x="
				+ discount_x + ", discount_z=" + discount_z + ", cost_x="
				+ cost_x + ", cost_z=" + cost_z + "]";
	}
	
}
