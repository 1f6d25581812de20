/*
 * Holds one function button in the personal center: a name and two ints. The constructor fixes all
 * three, and there are no setters.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 个人中心-功能按钮
 */
public class StringInfo implements Serializable {
	private String name;
	private int image;
	private int num;

	/**
	 * All three values are fixed here, so changing a button means building a new instance.
	 */
	public StringInfo(String name, int image, int num) {
		this.name = name;
		this.image = image;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public int getImage() {
		return image;
	}

	public int getNum() {
		return num;
	}

}
