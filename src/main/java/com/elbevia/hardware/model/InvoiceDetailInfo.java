/*
 * Holds one invoice's details: status, title, rate_pay_num, comment, price, address, telphone,
 * bank and bank_num as strings, plus three nested lists for shipping addresses, processing records
 * and order numbers. Everything is read-only, so the object keeps the data as received. Any list
 * that is not filled stays null and needs a check before iteration.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceDetailInfo implements Serializable {
	//发票详情
	private String status;
	private String invoice_title;
	private String rate_pay_num;
	private String comment;
	private String price;
	private String address;
	private String telphone;
	private String bank;
	private String bank_num;
	private List<ShippAddressInfo> shipping_address;
	private List<RecordInfo> record;
	private List<OrderSnListInfo> order_sn_list;
	public String getStatus() {
		return status;
	}
	public String getInvoice_title() {
		return invoice_title;
	}
	public String getRate_pay_num() {
		return rate_pay_num;
	}
	public String getComment() {
		return comment;
	}
	public String getPrice() {
		return price;
	}
	public String getAddress() {
		return address;
	}
	public String getTelphone() {
		return telphone;
	}
	public String getBank() {
		return bank;
	}
	public String getBank_num() {
		return bank_num;
	}
	public List<ShippAddressInfo> getShipping_address() {
		return shipping_address;
	}
	public List<RecordInfo> getRecord() {
		return record;
	}
	public List<OrderSnListInfo> getOrder_sn_list() {
		return order_sn_list;
	}
}
