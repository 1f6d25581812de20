/*
 * Wraps a read-only list of FlowingInfo entries for the funds flow.
 */
package com.elbevia.hardware.model;

import com.elbevia.hardware.entity.FlowingInfo;
import java.io.Serializable;
import java.util.List;

public class FinanceInfo implements Serializable {
	//资金流水列表
	private List<FlowingInfo> list;
	public List<FlowingInfo> getList() {
		return list;
	}
}
