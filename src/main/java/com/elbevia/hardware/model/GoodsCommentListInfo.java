/*
 * Groups comment lists for a goods item: the full list all with its total sum, and three more
 * lists hp, zp and cp, each with its own count, built from GoodsCommentInfo in the entity package.
 */
package com.elbevia.hardware.model;

import com.elbevia.hardware.entity.GoodsCommentInfo;
import java.io.Serializable;
import java.util.List;

public class GoodsCommentListInfo implements Serializable {
	//转换数据-详情页评论内容数组
	private static final long serialVersionUID = 7249514772084590735L;
	private List<GoodsCommentInfo> all;
	/**
	 * Each count is a separate int set on its own. Nothing ties sum to all.size() or hpsum to
	 * hp.size(), so a count can differ from the list beside it, and an unset count reads 0.
	 */
	private int sum;
	private List<GoodsCommentInfo> hp;
	private int hpsum;
	private List<GoodsCommentInfo> zp;
	private int zpsum;
	private List<GoodsCommentInfo> cp;
	private int cpsum;
	
	/**
	 * Returns the stored list itself, so callers that change it change this object too.
	 */
	public List<GoodsCommentInfo> getAll() {
		return all;
	}
	public void setAll(List<GoodsCommentInfo> all) {
		this.all = all;
	}
	public int getSum() {
		return sum;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}
	public List<GoodsCommentInfo> getHp() {
		return hp;
	}
	public void setHp(List<GoodsCommentInfo> hp) {
		this.hp = hp;
	}
	public int getHpsum() {
		return hpsum;
	}
	public void setHpsum(int hpsum) {
		this.hpsum = hpsum;
	}
	public List<GoodsCommentInfo> getZp() {
		return zp;
	}
	public void setZp(List<GoodsCommentInfo> zp) {
		this.zp = zp;
	}
	public int getZpsum() {
		return zpsum;
	}
	public void setZpsum(int zpsum) {
		this.zpsum = zpsum;
	}
	
	public List<GoodsCommentInfo> getCp() {
		return cp;
	}
	public void setCp(List<GoodsCommentInfo> cp) {
		this.cp = cp;
	}
	public int getCpsum() {
		return cpsum;
	}
	public void setCpsum(int cpsum) {
		this.cpsum = cpsum;
	}
	@Override
	public String toString() {
		return "GoodsCommentListInfo [all=" + all + ", sum=" + sum + ", hp="
				+ hp + ", hpsum=" + hpsum + ", zp=" + zp + ", zpsum=" + zpsum
				+ ", cp=" + cp + ", cpsum=" + cpsum + "]";
	}

}
