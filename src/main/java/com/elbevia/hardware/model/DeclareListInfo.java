/*
 * Pairs a result code with the need list, both read-only; the list stays null unless filled.
 */
package com.elbevia.hardware.model;

import com.elbevia.hardware.entity.NeedListInfo;
import java.io.Serializable;
import java.util.List;

public class DeclareListInfo implements Serializable {
	//我的申报列表
	private String code;
	private List<NeedListInfo> need_list;
	public String getCode() {
		return code;
	}
	public List<NeedListInfo> getNeed_list() {
		return need_list;
	}
}
