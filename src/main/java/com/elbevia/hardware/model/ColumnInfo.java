/*
 * Models a recommendation column reply whose two goods sit under the JSON keys "0" and "1", which
 * Gson maps to goods1 and goods2 through SerializedName, next to a list of column types.
 */
package com.elbevia.hardware.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ColumnInfo implements Serializable {
	//新转换数据-获取推荐栏目分类第三页面的数据
	private static final long serialVersionUID = -3020914558639469190L;
	@SerializedName("0")
	private RecommendItemInfo goods1;
	@SerializedName("1")
	private RecommendItemInfo goods2;
	private List<ColumnTypeInfo> cat;
	public RecommendItemInfo getGoods1() {
		return goods1;
	}
	public void setGoods1(RecommendItemInfo goods1) {
		this.goods1 = goods1;
	}
	public RecommendItemInfo getGoods2() {
		return goods2;
	}
	public void setGoods2(RecommendItemInfo goods2) {
		this.goods2 = goods2;
	}
	public List<ColumnTypeInfo> getCat() {
		return cat;
	}
	public void setCat(List<ColumnTypeInfo> cat) {
		this.cat = cat;
	}
	
	@Override
	public String toString() {
		// Calls toString on goods1 and goods2 directly, so both must be non-null before this
		// method is used.
		return "ColumnInfo [goods1=" + goods1.toString() + ", goods2="
				+ goods2.toString() + ", cat=" + cat + "]";
	}

}
