/*
 * Holds the full record of one need, mostly as String fields plus a single GoodListInfo object.
 * Its String fields are the same as those of NeedsDetailsInfo; the two differ only in good_list,
 * which is one GoodListInfo here and a List of GoodsInformationInfo there. NeesreplyInfo wraps
 * this form, while NeedsInfo wraps the other. Public fields and their getters and setters share
 * storage, and no value is validated.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.GoodListInfo;
import java.io.Serializable;

public class NeedsDetailInfo implements Serializable {
	public String needs_id;
	public String user_id;
	public String company;
	public String c_name;
	public String c_telphone;
	public String type;
	public String status;
	public String add_time;
	public String finished_time;
	public String evaluate;
	public String comment;
	public String reason;
	/**
	 * Java serialization of this object also writes this nested object, so it succeeds only if
	 * GoodListInfo is Serializable or the field is null.
	 */
	public GoodListInfo good_list;

	public String getAdd_time() {
		return add_time;
	}

	public String getC_name() {
		return c_name;
	}

	public String getC_telphone() {
		return c_telphone;
	}

	public String getComment() {
		return comment;
	}

	public String getCompany() {
		return company;
	}

	public String getEvaluate() {
		return evaluate;
	}

	public String getFinished_time() {
		return finished_time;
	}

	public GoodListInfo getGood_list() {
		return good_list;
	}

	public String getNeeds_id() {
		return needs_id;
	}

	public String getReason() {
		return reason;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public void setC_telphone(String c_telphone) {
		this.c_telphone = c_telphone;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}

	public void setFinished_time(String finished_time) {
		this.finished_time = finished_time;
	}

	public void setGood_list(GoodListInfo good_list) {
		this.good_list = good_list;
	}

	public void setNeeds_id(String needs_id) {
		this.needs_id = needs_id;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Each field is joined by String concatenation, so a null field shows as the text null and
	 * good_list is rendered by its own toString.
	 */
	@Override
	public String toString() {
		return "NeedsDetailInfo [needs_id=" + needs_id + ", user_id="
				+ user_id + ", company=" + company + ", c_name=" + c_name
				+ ", c_telphone=" + c_telphone + ", type=" + type
				+ ", status=" + status + ", add_time=" + add_time
				+ ", finished_time=" + finished_time + ", evaluate=" + evaluate
				+ ", comment=" + comment + ", reason=" + reason
				+ ", good_list=" + good_list + "]";
	}

}
