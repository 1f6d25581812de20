/*
 * Holds one home-page banner entry: its image, its link target and a type code that decides how
 * the link is handled. The fixed serialVersionUID keeps serialized copies readable after fields
 * change.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class IndexBannerInfo implements Serializable {

	/**
	 * Pinned so that adding or removing fields does not change the serial form's identity.
	 */
	private static final long serialVersionUID = -5364613010000706616L;
	
	private String id;			//广告图ID
	private String img_src;		//图片地址
	private String link_src;	//链接地址
	/**
	 * The code is a String, so callers compare against text such as "0" or "1", not ints.
	 */
	private String state;		//0 是链接商品，  1 是普通链接  3 商品频道  4 提现规则   6 交修订单  5 社区活动 
	private String ad_desc;		//活动描述
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImg_src() {
		return img_src;
	}
	public void setImg_src(String img_src) {
		this.img_src = img_src;
	}
	public String getLink_src() {
		return link_src;
	}
	public void setLink_src(String link_src) {
		this.link_src = link_src;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
		
	public String getAd_desc() {
		return ad_desc;
	}
	public void setAd_desc(String ad_desc) {
		this.ad_desc = ad_desc;
	}
	@Override
	public String toString() {
		return "IndexBannerInfo [id=" + id + ", img_src=" + img_src
				+ ", link_src=" + link_src + ", state=" + state + ", ad_desc="
				+ ad_desc + "]";
	}
	
	
}
