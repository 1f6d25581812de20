/*
 * Groups GoodsCommentInfo entries into an all list and three rated lists, hp, zp and cp, each
 * paired with an int count. The lists and counts are set separately, so nothing keeps sum equal to
 * all.size() or hpsum equal to hp.size(); unset lists are null and unset counts are 0. A fixed
 * serialVersionUID keeps the serialized form stable, and GoodsCommentInfo is Serializable too, so
 * an instance whose lists are serializable implementations such as ArrayList can go through Java
 * serialization.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsCommentListInfo implements Serializable {

	public static final long serialVersionUID = 7249514772084590735L;
	
 	/**
 	 * all is not derived from hp, zp and cp; a caller who wants it to be their union has to fill
 	 * it that way.
 	 */
 	public List<GoodsCommentInfo> all ;
	/**
	 * sum, hpsum, zpsum and cpsum are plain ints set by callers; a list of 3 entries with its
	 * count left unset still reports 0.
	 */
	public int sum ;
	
	// 好评
	public List<GoodsCommentInfo> hp ;
	public int hpsum ;
	
	// 中评
	public List<GoodsCommentInfo> zp ;
	public int zpsum ;
	
	// 差评
	public List<GoodsCommentInfo> cp ;
	public int cpsum ;
	
	public List<GoodsCommentInfo> getAll() {
		return all;
	}
	public List<GoodsCommentInfo> getCp() {
		return cp;
	}
	public int getCpsum() {
		return cpsum;
	}
	public List<GoodsCommentInfo> getHp() {
		return hp;
	}
	public int getHpsum() {
		return hpsum;
	}
	public int getSum() {
		return sum;
	}
	public List<GoodsCommentInfo> getZp() {
		return zp;
	}
	public int getZpsum() {
		return zpsum;
	}
	
	public void setAll(List<GoodsCommentInfo> all) {
		this.all = all;
	}
	public void setCp(List<GoodsCommentInfo> cp) {
		this.cp = cp;
	}
	public void setCpsum(int cpsum) {
		this.cpsum = cpsum;
	}
	public void setHp(List<GoodsCommentInfo> hp) {
		this.hp = hp;
	}
	public void setHpsum(int hpsum) {
		this.hpsum = hpsum;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}
	public void setZp(List<GoodsCommentInfo> zp) {
		this.zp = zp;
	}
	public void setZpsum(int zpsum) {
		this.zpsum = zpsum;
	}
	
	@Override
	public String toString() {
		// Prints in the order all, sum, hp, hpsum, zp, zpsum, cp, cpsum; each List prints through
		// its own toString, which calls each GoodsCommentInfo's toString.
		return new StringBuilder()
				.append("GoodsCommentListInfo [all=").append(all)
				.append(", sum=").append(sum).append("")
				.append(hp).append("")
				.append(hpsum).append("")
				.append(zp).append("")
				.append(zpsum).append("")
				.append(cp).append(", cpsum=")
				.append(cpsum).append("")
				.toString();
	}

}
