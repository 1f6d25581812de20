/*
 * Describes one order row for a list screen: ids, seller, amounts, business type, item count,
 * permission flags, status and the goods in the order. A fixed serialVersionUID keeps its serial
 * identity stable, and toString prints every field including the goods list.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class OrderListInfo implements Serializable{

	/**
	 * Fixed so the serial form stays compatible when fields are added.
	 */
	private static final long serialVersionUID = -8690787969480523107L;
	
	private String order_id;		//订单id
	/**
	 * May hold a name, the self-operated marker or an id, so it is shown rather than parsed.
	 */
	private String seller_name;		//销售员，自营，或者id
	private String order_amount;	//订单总金额
	
	private String representative_id;	//业务类型id
	private String representative_name;	//业务类型name
	
	/**
	 * Item count and both amounts are strings; parse before totalling.
	 */
	private String sum;				//订单商品总个数
	private String fare;			//订单价格
	/**
	 * Flags use text "1" and "0"; compare strings, e.g. "0".equals(offline_fail) before allowing
	 * the action.
	 */
	private String offline_fail;	//是否允许做塞选退货  1为不允许，0为允许
	private String wjcs_flag;		//是否允许删除拆，0.否 ,1.是
	/**
	 * Status is text, so new status codes need no change here, only in whatever branches on it.
	 */
	private String status;			//订单状态码(例：完结)
	/**
	 * Each entry is a CarGoodsInfo; the list may be null when not set.
	 */
	private List<CarGoodsInfo> goods;	//变成字符串解析后，看需要截取id就可以了
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getSum() {
		return sum;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public String getFare() {
		return fare;
	}
	public void setFare(String fare) {
		this.fare = fare;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public List<CarGoodsInfo> getGoods() {
		return goods;
	}
	public void setGoods(List<CarGoodsInfo> goods) {
		this.goods = goods;
	}
	public String getWjcs_flag() {
		return wjcs_flag;
	}
	public void setWjcs_flag(String wjcs_flag) {
		this.wjcs_flag = wjcs_flag;
	}
	public String getOffline_fail() {
		return offline_fail;
	}
	public void setOffline_fail(String offline_fail) {
		this.offline_fail = offline_fail;
	}
	public String getRepresentative_id() {
		return representative_id;
	}
	public void setRepresentative_id(String representative_id) {
		this.representative_id = representative_id;
	}
	public String getRepresentative_name() {
		return representative_name;
	}
	public void setRepresentative_name(String representative_name) {
		this.representative_name = representative_name;
	}
	
	
	/**
	 * Field order here follows the declarations rather than the getter order.
	 */
	@Override
	public String toString() {
		return "OrderListInfo [order_id=" + order_id + ", seller_name="
				+ seller_name + ", order_amount=" + order_amount
				+ ", representative_id=" + representative_id
				+ ", representative_name=" + representative_name + ", sum="
				+ sum + ", fare=" + fare + ", offline_fail=" + offline_fail
				+ ", wjcs_flag=" + wjcs_flag + ", status=" + status
				+ ", goods=" + goods + "]";
	}
	
}
