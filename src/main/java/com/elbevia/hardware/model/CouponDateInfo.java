/*
 * Holds two lists of CouponListInfo, named zjhq and jjdq, that share one element type and are set
 * independently.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class CouponDateInfo implements Serializable {
	//新转换数据-获取我的信息-积分/抵用券列表(数据转换)3
    private List<CouponListInfo> zjhq;
    /**
     * Either list stays null if never set, and toString then prints null for it.
     */
    private List<CouponListInfo> jjdq;

	public List<CouponListInfo> getZjhq() {
		return zjhq;
	}

	public void setZjhq(List<CouponListInfo> zjhq) {
		this.zjhq = zjhq;
	}

	public List<CouponListInfo> getJjdq() {
		return jjdq;
	}

	public void setJjdq(List<CouponListInfo> jjdq) {
		this.jjdq = jjdq;
	}

	@Override
	public String toString() {
		return "CouponDateInfo [zjhq=" + zjhq + ", jjdq=" + jjdq + "]";
	}
}
