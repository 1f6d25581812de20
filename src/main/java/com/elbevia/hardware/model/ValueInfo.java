/*
 * Holds one property value's text, two string ids (vid and pid) and a flag that starts false until
 * setIsonClick(true) is called. It is a Serializable bean with getters, setters and a toString
 * that prints all four fields.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class ValueInfo implements Serializable {

	private String prop_value;
	private String vid;
	private String pid;
	private boolean isonClick = false;

	public String getProp_value() {
		return prop_value;
	}

	public void setProp_value(String prop_value) {
		this.prop_value = prop_value;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public boolean isIsonClick() {
		return isonClick;
	}

	public void setIsonClick(boolean isonClick) {
		this.isonClick = isonClick;
	}

	@Override
	public String toString() {
		return "ValueInfo [prop_value=" + prop_value + ", vid=" + vid
				+ ", pid=" + pid + ", isonClick=" + isonClick + "]";
	}

}
