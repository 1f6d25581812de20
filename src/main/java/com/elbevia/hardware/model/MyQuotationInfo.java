/*
 * Represents one quotation with its number, business type, status, timeline, amount, linked order
 * and the stores it covers. It carries two status fields, free text in status and the fixed code
 * set in status_code, and callers choose which one to branch on. All values are strings except
 * storesList, which holds StoresListInfo entries, and toString prints every field including that
 * list.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class MyQuotationInfo implements Serializable {

	/**
	 * Key used to look up this quotation; keep it when moving from a list entry to its details.
	 */
	private String quotation_id;		//报价单id, 生成通知需要带，以及查看详情需要带
	private String quotation_sn;		//报价编号
	private String representative_id;	//业务类型的ID
	private String representative_name;	//业务类型名称
	/**
	 * Display status; branching logic should use status_code, whose values form the fixed set
	 * listed beside it.
	 */
	private String status;				//报价状态
	private String add_time;			//创建时间
	private String expire_time;			//到期时间
	/**
	 * to_order_time and to_order_id only have meaning once status_code is TOORDER.
	 */
	private String to_order_time;		//生成时间
	private String to_order_id;			//订单id
	/**
	 * Text, so a zero check must parse it: "0.00" and "0" are different strings but both zero.
	 */
	private String quotation_amount;	//报价单金额，如果金额为0，不显示报价
	private String status_code;			//NORMAL正常   OAFAIL审批不通过   TOORDER已生成订单  INVALID作废
	private String remark;				//OA审批后的备注信息
	/**
	 * Quantity is text as well; parse before adding to cart totals.
	 */
	private String quantity ;			//在线购物车商品数量
	/**
	 * Flag is "1" or "0" as text, so compare strings rather than parse to boolean.
	 */
	private String is_special_source;	//1 特供通道   0 普通商品通道
	/**
	 * May be null when not set; toString then prints storesList=null.
	 */
	private List<StoresListInfo> storesList;

	public String getQuotation_id() {
		return quotation_id;
	}
	public void setQuotation_id(String quotation_id) {
		this.quotation_id = quotation_id;
	}
	public String getQuotation_sn() {
		return quotation_sn;
	}
	public void setQuotation_sn(String quotation_sn) {
		this.quotation_sn = quotation_sn;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getExpire_time() {
		return expire_time;
	}
	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}
	public String getTo_order_time() {
		return to_order_time;
	}
	public void setTo_order_time(String to_order_time) {
		this.to_order_time = to_order_time;
	}
	public String getTo_order_id() {
		return to_order_id;
	}
	public void setTo_order_id(String to_order_id) {
		this.to_order_id = to_order_id;
	}
	public String getQuotation_amount() {
		return quotation_amount;
	}
	public void setQuotation_amount(String quotation_amount) {
		this.quotation_amount = quotation_amount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getIs_special_source() {
		return is_special_source;
	}
	public void setIs_special_source(String is_special_source) {
		this.is_special_source = is_special_source;
	}
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
	
	public List<StoresListInfo> getStoresList() {
		return storesList;
	}
	public void setStoresList(List<StoresListInfo> storesList) {
		this.storesList = storesList;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	@Override
	public String toString() {
		return "MyQuotationInfo [quotation_id=" + quotation_id
				+ ", quotation_sn=" + quotation_sn + ", representative_id="
				+ representative_id + ", representative_name="
				+ representative_name + ", status=" + status + ", add_time="
				+ add_time + ", expire_time=" + expire_time
				+ ", to_order_time=" + to_order_time + ", to_order_id="
				+ to_order_id + ", quotation_amount=" + quotation_amount
				+ ", status_code=" + status_code + ", remark=" + remark
				+ ", quantity=" + quantity + ", is_special_source="
				+ is_special_source + ", storesList=" + storesList + "]";
	}
	

}
