/*
 * Holds one operation record tied to a need, as String fields plus a list of GoodListCarInfo
 * entries. All fields are public and have matching getters and setters over the same storage, and
 * none is validated or converted. The class implements Serializable, so the nested goods list is
 * written with the record only if its element type is Serializable too.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.GoodListCarInfo;
import java.io.Serializable;
import java.util.List;

public class OperationRecordInfo implements Serializable{
	public String id;
	public String needs_id;
	public String type;
	public String user_id;
	public String operator;
	public String add_time;
	public String comment;
	public String cid;
	public String flag;
	/**
	 * This is a single String despite the list in its name; any splitting into separate ids
	 * happens outside this class.
	 */
	public String rec_id_list;
	public List<GoodListCarInfo> good_list;
	public String getAdd_time() {
		return add_time;
	}
	public String getCid() {
		return cid;
	}
	public String getComment() {
		return comment;
	}
	public String getFlag() {
		return flag;
	}
	public List<GoodListCarInfo> getGood_list() {
		return good_list;
	}
	public String getId() {
		return id;
	}
	public String getNeeds_id() {
		return needs_id;
	}
	public String getOperator() {
		return operator;
	}
	public String getRec_id_list() {
		return rec_id_list;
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
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	/**
	 * The caller's list is kept by reference, so later changes to it show in this record.
	 */
	public void setGood_list(List<GoodListCarInfo> good_list) {
		this.good_list = good_list;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNeeds_id(String needs_id) {
		this.needs_id = needs_id;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public void setRec_id_list(String rec_id_list) {
		this.rec_id_list = rec_id_list;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	@Override
	public String toString() {
		return "OperationRecordInfo [id=" + id + ", needs_id=" + needs_id
				+ ", type=" + type + ", user_id=" + user_id + ", operator="
				+ operator + ", add_time=" + add_time + ", comment=" + comment
				+ "" + cid + ", flag=" + flag + ", rec_id_list=" + rec_id_list
				+ ", good_list=" + good_list + "";
	}


}
