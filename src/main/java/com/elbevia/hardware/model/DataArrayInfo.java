/*
 * Response envelope with ret and msg strings and a Gson JsonArray data.
 */
package com.elbevia.hardware.model;

import com.google.gson.JsonArray;
import java.io.Serializable;

public class DataArrayInfo implements Serializable {
	//接口返回数据-data为数组
	private String ret;
	private JsonArray data;
	private String msg;
	public String getRet() {
		return ret;
	}
	public JsonArray getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	/**
	 * data为空（没有或没有内容）时返回true
	 */
	public boolean isEmptyData() {
		// Null is tested first so a missing array never reaches size(); data of [] gives size 0
		// and also returns true.
		return data == null || data.size() == 0;
	}
}
