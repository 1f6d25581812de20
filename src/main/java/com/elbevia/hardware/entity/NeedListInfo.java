/*
 * Carries one entry of a needs list as four unchecked String fields; each field is public and also
 * has a getter and setter over the same storage, so a value never set reads as null.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class NeedListInfo implements Serializable{

	
	public String needs_id;
	public String status;
	/**
	 * Kept as text; no time format is enforced here.
	 */
	public String add_time;
	public String type;
	
	
	public String getAdd_time() {
		return add_time;
	}
	public String getNeeds_id() {
		return needs_id;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setNeeds_id(String needs_id) {
		this.needs_id = needs_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "NeedListInfo [needs_id=" + needs_id + ", status=" + status
				+ ", add_time=" + add_time + ", type=" + type + "";
	}
	
	
	
}
