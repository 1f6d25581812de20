/*
 * Holds the personal profile fields real_name, email, im_qq, dianhua, guding, dizhi, birthday and
 * gender as strings, each with a getter and a setter. Unlike most models here every field is
 * writable, so callers can change any field in place. No setter checks or trims its value, so
 * empty strings and nulls are stored as given.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 个人信息
 */
public class ShowUserInfo implements Serializable {
	private String real_name;
	private String email;
	private String im_qq;
	private String dianhua;
	private String guding;
	private String dizhi;
	private String birthday;
	private String gender;

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIm_qq() {
		return im_qq;
	}

	public void setIm_qq(String im_qq) {
		this.im_qq = im_qq;
	}

	public String getDianhua() {
		return dianhua;
	}

	public void setDianhua(String dianhua) {
		this.dianhua = dianhua;
	}

	public String getGuding() {
		return guding;
	}

	public void setGuding(String guding) {
		this.guding = guding;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

}
