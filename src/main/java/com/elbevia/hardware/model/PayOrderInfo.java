/*
 * Carries what the payment step needs after an order is submitted: the order ids, the seller,
 * amounts with freight, and three flags for which payment methods are allowed. All values are
 * plain strings set by the caller; the class does no arithmetic between the amounts.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 用于封装提交订单后返回到订单付款付款
 */
public class PayOrderInfo implements Serializable {
	
	/**
	 * Path value kept apart from the order fields.
	 */
	private String phonePath;
	private String order_id;	   //订单ID
	private String order_sn;	   //订单编码
	private String seller_name;	   //分站(销售员，自营，或者id)
	/**
	 * Meaning shifts between a single order and a merged response, so a caller must know which
	 * case it got before showing this.
	 */
	private String goods_amount;   //单个返回时候商品金额，合并返回时候总金额
	/**
	 * Expected to equal goods_amount plus freight; nothing here recomputes or checks that.
	 */
	private String order_amount;   // 加上运费金额
	private String freight;		   //运费金额
	/**
	 * Flags are the text "true" when enabled, so compare with "true".equals(...) rather than
	 * Boolean parsing of null.
	 */
	private String cod_enabled;		//true 可货到付款
	private String credit_enabled;	//true 可信用额度
	private String offline_enabled;	//true 可线下支付
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getGoods_amount() {
		return goods_amount;
	}
	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}
	
	public String getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getCod_enabled() {
		return cod_enabled;
	}
	public void setCod_enabled(String cod_enabled) {
		this.cod_enabled = cod_enabled;
	}
	public String getCredit_enabled() {
		return credit_enabled;
	}
	public void setCredit_enabled(String credit_enabled) {
		this.credit_enabled = credit_enabled;
	}
	
	public String getOffline_enabled() {
		return offline_enabled;
	}
	public void setOffline_enabled(String offline_enabled) {
		this.offline_enabled = offline_enabled;
	}
	
	/**
	 * Builds a one-line dump of the order and payment fields for logging.
	 */
	@Override
	public String toString() {
		return "PayOrderInfo [order_id=" + order_id + ", order_sn=" + order_sn
				+ ", seller_name=" + seller_name + ", goods_amount="
				+ goods_amount + ", order_amount=" + order_amount
				+ ", freight=" + freight + ", cod_enabled=" + cod_enabled
				+ ", credit_enabled=" + credit_enabled + ", offline_enabled="
				+ offline_enabled + "]";
	}
	public String getPhonePath() {
		return phonePath;
	}
	public void setPhonePath(String phonePath) {
		this.phonePath = phonePath;
	}
	
	
}
