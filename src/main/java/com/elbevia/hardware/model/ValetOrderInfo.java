/*
 * Holds the orders of valet ordering as one list of OrderListInfo.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 代客下单订单
 */
public class ValetOrderInfo implements Serializable {
	/**
	 * This list is null when the reply leaves it out, so callers should check it before use.
	 */
	private List<OrderListInfo> list;

	public List<OrderListInfo> getList() {
		return list;
	}

}
