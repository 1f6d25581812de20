/*
 * Represents one category tag with an id, a name, a count kept as a string, and a click flag.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class CategoryDateInfo implements Serializable {
	//App首页标签列表
	private String id;
	private String cate_name;
	private String count;
	/**
	 * Explicitly starts false, so a fresh object reads as not clicked until setIsonClick(true) is
	 * called; the getter is isIsonClick because the field name already begins with is.
	 */
	private boolean isonClick=false;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCate_name() {
		return cate_name;
	}
	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
	public boolean isIsonClick() {
		return isonClick;
	}
	public void setIsonClick(boolean isonClick) {
		this.isonClick = isonClick;
	}
	@Override
	public String toString() {
		return "CategoryDateInfo [id=" + id + ", count=" + count
				+ ", cate_name=" + cate_name + ", isonClick=" + isonClick
				+ "]";
	}
}
