package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class CategoryInfo implements Serializable {
	//分类
	private String cate_id;
	private String cate_name;
	private List<CategoryInfo> child;
	public String getCate_id() {
		return cate_id;
	}
	public String getCate_name() {
		return cate_name;
	}
	public List<CategoryInfo> getChild() {
		return child;
	}
}
