/*
 * Carries one member record as 44 String fields, each with a getter and a setter, plus a toString
 * that prints every field in declaration order.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and Java deserialization of copies written before the
 * change then fails with InvalidClassException.
 */
public class ProveMemberInfo implements Serializable {
   /* "user_id":用户id
    * "user_name":用户昵称
	 * "real_name":用户名
	 * "portrait":用户头像地址
	 * "ugrade":用户等级名称
	 * "bumen":部门
	 * "zhiwei":职位  
	 * "gsname":单位名称
	 * "hangye":所属行业
	 * "quhao": 区号
	 * "dianhua":电话号码
	 * "guding":固定的号码
	 * "quhaocz":区号
	 * "chuanzhen":传真
	 * "youbian":邮编
	 * "phone_mob":手机
	 * "dizhi":地址
	 */
	
	
	private String user_id;
	/**
	 * Field names copy the snake_case keys quoted in the comment above, and the accessors keep
	 * that spelling (getUser_id, setPhone_mob), so JavaBeans introspection sees properties named
	 * user_id or phone_mob rather than userId; renaming a field or accessor changes the property
	 * name that name-based mapping matches.
	 */
	private String pid;
	private String user_name;
	private String email;
	private String password;
	private String pw_tag;
	private String real_name;
	private String gender;
	/**
	 * birthday, reg_time and last_login are Strings like every other field, so any text is
	 * accepted; ordering or comparing them as times needs parsing into a date type first.
	 */
	private String birthday;
	private String phone_tel;
	private String phone_mob;
	private String im_qq;
	private String dizhi;
	private String dianhua;
	private String iftel;
	private String im_msn;
	private String im_skype;
	private String im_yahoo;
	private String im_aliww;
	private String reg_time;
	private String last_login;
	private String last_ip;
	/**
	 * logins is text as well; arithmetic on it needs Integer.parseInt, which throws
	 * NumberFormatException when the value is null, empty or not a whole number, for example
	 * "12a".
	 */
	private String logins;
	private String ugrade;
	private String portrait;
	private String outer_id;
	private String activation;
	private String feed_config;
	private String gsname;
	private String bumen;
	private String zhiwei;
	private String caigou;
	private String xiaoshou;
	private String hangye;
	private String moshi;
	private String web;
	private String huiyuan;
	/**
	 * quhao, guding, quhaocz and chuanzhen are four separate strings; nothing in this class
	 * combines or checks them, so joining them is left to the caller.
	 */
	private String quhao;
	private String guding;
	private String quhaocz;
	private String chuanzhen;
	private String youbian;
	/**
	 * is_enterprise and is_dealer are Strings, not booleans, so a check compares text; put the
	 * literal first, as in someLiteral.equals(is_dealer), because is_dealer.equals(...) throws
	 * NullPointerException when the field is unset.
	 */
	private String is_enterprise;
	private String is_dealer;
	
	/**
	 * Every accessor here only returns or stores the reference, with no trimming, validation or
	 * null check, so a setter accepts null or empty text and a getter returns null for any field
	 * never set.
	 */
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPw_tag() {
		return pw_tag;
	}
	public void setPw_tag(String pw_tag) {
		this.pw_tag = pw_tag;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getPhone_tel() {
		return phone_tel;
	}
	public void setPhone_tel(String phone_tel) {
		this.phone_tel = phone_tel;
	}
	public String getPhone_mob() {
		return phone_mob;
	}
	public void setPhone_mob(String phone_mob) {
		this.phone_mob = phone_mob;
	}
	public String getIm_qq() {
		return im_qq;
	}
	public void setIm_qq(String im_qq) {
		this.im_qq = im_qq;
	}
	public String getDizhi() {
		return dizhi;
	}
	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
	public String getDianhua() {
		return dianhua;
	}
	public void setDianhua(String dianhua) {
		this.dianhua = dianhua;
	}
	public String getIftel() {
		return iftel;
	}
	public void setIftel(String iftel) {
		this.iftel = iftel;
	}
	public String getIm_msn() {
		return im_msn;
	}
	public void setIm_msn(String im_msn) {
		this.im_msn = im_msn;
	}
	public String getIm_skype() {
		return im_skype;
	}
	public void setIm_skype(String im_skype) {
		this.im_skype = im_skype;
	}
	public String getIm_yahoo() {
		return im_yahoo;
	}
	public void setIm_yahoo(String im_yahoo) {
		this.im_yahoo = im_yahoo;
	}
	public String getIm_aliww() {
		return im_aliww;
	}
	public void setIm_aliww(String im_aliww) {
		this.im_aliww = im_aliww;
	}
	public String getReg_time() {
		return reg_time;
	}
	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}
	public String getLast_login() {
		return last_login;
	}
	public void setLast_login(String last_login) {
		this.last_login = last_login;
	}
	public String getLast_ip() {
		return last_ip;
	}
	public void setLast_ip(String last_ip) {
		this.last_ip = last_ip;
	}
	public String getLogins() {
		return logins;
	}
	public void setLogins(String logins) {
		this.logins = logins;
	}
	public String getUgrade() {
		return ugrade;
	}
	public void setUgrade(String ugrade) {
		this.ugrade = ugrade;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public String getOuter_id() {
		return outer_id;
	}
	public void setOuter_id(String outer_id) {
		this.outer_id = outer_id;
	}
	public String getActivation() {
		return activation;
	}
	public void setActivation(String activation) {
		this.activation = activation;
	}
	public String getFeed_config() {
		return feed_config;
	}
	public void setFeed_config(String feed_config) {
		this.feed_config = feed_config;
	}
	public String getGsname() {
		return gsname;
	}
	public void setGsname(String gsname) {
		this.gsname = gsname;
	}
	public String getBumen() {
		return bumen;
	}
	public void setBumen(String bumen) {
		this.bumen = bumen;
	}
	public String getZhiwei() {
		return zhiwei;
	}
	public void setZhiwei(String zhiwei) {
		this.zhiwei = zhiwei;
	}
	public String getCaigou() {
		return caigou;
	}
	public void setCaigou(String caigou) {
		this.caigou = caigou;
	}
	public String getXiaoshou() {
		return xiaoshou;
	}
	public void setXiaoshou(String xiaoshou) {
		this.xiaoshou = xiaoshou;
	}
	public String getHangye() {
		return hangye;
	}
	public void setHangye(String hangye) {
		this.hangye = hangye;
	}
	public String getMoshi() {
		return moshi;
	}
	public void setMoshi(String moshi) {
		this.moshi = moshi;
	}
	public String getWeb() {
		return web;
	}
	public void setWeb(String web) {
		this.web = web;
	}
	public String getHuiyuan() {
		return huiyuan;
	}
	public void setHuiyuan(String huiyuan) {
		this.huiyuan = huiyuan;
	}
	public String getQuhao() {
		return quhao;
	}
	public void setQuhao(String quhao) {
		this.quhao = quhao;
	}
	public String getGuding() {
		return guding;
	}
	public void setGuding(String guding) {
		this.guding = guding;
	}
	public String getQuhaocz() {
		return quhaocz;
	}
	public void setQuhaocz(String quhaocz) {
		this.quhaocz = quhaocz;
	}
	public String getChuanzhen() {
		return chuanzhen;
	}
	public void setChuanzhen(String chuanzhen) {
		this.chuanzhen = chuanzhen;
	}
	public String getYoubian() {
		return youbian;
	}
	public void setYoubian(String youbian) {
		this.youbian = youbian;
	}
	public String getIs_enterprise() {
		return is_enterprise;
	}
	public void setIs_enterprise(String is_enterprise) {
		this.is_enterprise = is_enterprise;
	}
	public String getIs_dealer() {
		return is_dealer;
	}
	public void setIs_dealer(String is_dealer) {
		this.is_dealer = is_dealer;
	}
	
	/**
	 * Joins all 44 fields by string concatenation, each null printing as the word null; because
	 * the field list is written out by hand, a newly added field shows up here only if it is
	 * appended to this expression too.
	 */
	@Override
	public String toString() {
		return "ProveMemberInfo [user_id=" + user_id + ", pid=" + pid
				+ ", user_name=" + user_name + ", email=" + email
				+ ", password=" + password + ", pw_tag=" + pw_tag
				+ ", real_name=" + real_name + ", gender=" + gender
				+ ", birthday=" + birthday + ", phone_tel=" + phone_tel
				+ ", phone_mob=" + phone_mob + ", im_qq=" + im_qq + ", dizhi="
				+ dizhi + ", dianhua=" + dianhua + ", iftel=" + iftel
				+ ", im_msn=" + im_msn + ", im_skype=" + im_skype
				+ ", im_yahoo=" + im_yahoo + ", im_aliww=" + im_aliww
				+ ", reg_time=" + reg_time + ", last_login=" + last_login
				+ ", last_ip=" + last_ip + ", logins=" + logins + ", ugrade="
				+ ugrade + ", portrait=" + portrait + ", outer_id=" + outer_id
				+ ", activation=" + activation + ", feed_config=" + feed_config
				+ ", gsname=" + gsname + ", bumen=" + bumen + ", zhiwei="
				+ zhiwei + ", caigou=" + caigou + ", xiaoshou=" + xiaoshou
				+ ", hangye=" + hangye + ", moshi=" + moshi + ", web=" + web
				+ ", huiyuan=" + huiyuan + ", quhao=" + quhao + ", guding="
				+ guding + ", quhaocz=" + quhaocz + ", chuanzhen=" + chuanzhen
				+ ", youbian=" + youbian + ", is_enterprise=" + is_enterprise
				+ ", is_dealer=" + is_dealer + "]";
	}
	
}
