/*
 * Holds one goods comment: order and spec ids as ints, the specification, comment text, an
 * anonymity value, buyer name and portrait, sku, and purchase and evaluation times as text. Each
 * field has a plain getter and setter with no checks. It declares a fixed serialVersionUID, so
 * serialized copies stay readable after edits that keep the fields compatible.
 * GoodsCommentListInfo groups these objects into lists.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class GoodsCommentInfo implements Serializable {

	/**
	 * Java serialization compares this id when reading and rejects a stream whose id differs with
	 * InvalidClassException; being public, it is also readable by other code.
	 */
	public static final long serialVersionUID = 5938991421300481058L;

	/**
	 * order_id and spec_id are ints and read 0 until set, so an unset id cannot be told apart from
	 * an id of zero.
	 */
	public int order_id ;
	public int spec_id ;
	public String specification ;
	public String comment ;
	/**
	 * Held as an int rather than a boolean, so any number can be set; the class does not restrict
	 * it to two values.
	 */
	public int anony ; // 是否匿名
	/**
	 * Both times are stored as text in whatever format was set; nothing here parses or orders
	 * them.
	 */
	public String buytime ; // 购买时间
	public String name ;
	public String portrait ;
	public String sku ;
	public String evaluation_time ; // 评价时间
	
	public int getAnony() {
		return anony;
	}
	public String getBuytime() {
		return buytime;
	}
	public String getComment() {
		return comment;
	}
	public String getEvaluation_time() {
		return evaluation_time;
	}
	public String getName() {
		return name;
	}
	public int getOrder_id() {
		return order_id;
	}
	public String getPortrait() {
		return portrait;
	}
	public String getSku() {
		return sku;
	}
	public int getSpec_id() {
		return spec_id;
	}
	public String getSpecification() {
		return specification;
	}
	
	public void setAnony(int anony) {
		this.anony = anony;
	}
	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setEvaluation_time(String evaluation_time) {
		this.evaluation_time = evaluation_time;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
	public void setSpec_id(int spec_id) {
		this.spec_id = spec_id;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	@Override
	public String toString() {
		// Builds one line from the fields in declaration order; StringBuilder.append turns null
		// values into the text null.
		return new StringBuilder()
				.append("GoodsCommentInfo [order_id=").append(order_id)
				.append(", spec_id=").append(spec_id)
				.append(", specification=").append(specification)
				.append(", comment=").append(comment)
				.append(", anony=").append(anony)
				.append(", buytime=").append(buytime)
				.append(", name=").append(name)
				.append(", portrait=").append(portrait).append("")
				.append(sku).append(", evaluation_time=")
				.append(evaluation_time).append("").toString();
	}
}
