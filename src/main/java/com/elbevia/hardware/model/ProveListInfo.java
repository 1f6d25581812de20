/*
 * One store certification item as a read-only name and text pair.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 店铺认证信息-单项
 */
public class ProveListInfo implements Serializable {
	private String name;
	private String text;

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

}
