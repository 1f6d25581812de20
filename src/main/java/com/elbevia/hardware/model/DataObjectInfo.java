/*
 * Response envelope with ret and msg strings and a Gson JsonObject data.
 */
package com.elbevia.hardware.model;

import com.google.gson.JsonObject;
import java.io.Serializable;

public class DataObjectInfo<T> implements Serializable {
	//接口返回数据-data为对象
	private String ret;
	private JsonObject data;
	private String msg;
	public String getRet() {
		return ret;
	}
	public JsonObject getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	/**
	 * data为空（没有或没有内容）时返回true
	 */
	public boolean isEmptyData() {
		// Null short-circuits before size(); an object {} has 0 members and also returns true.
		return data == null || data.size() == 0;
	}
}
