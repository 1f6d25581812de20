/*
 * Carries one member's record as 44 public string fields, from user_id through is_dealer, each
 * with a plain getter and setter. Values can be written either way with no checks, trimming or
 * conversion, so dates, counts and yes-or-no values all stay as text and any parsing is left to
 * the caller. Every field starts as null until something sets it. toString concatenates the fields
 * into one line of text, in declaration order.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * Every field is a String, and String is serializable, so an instance's whole state can pass
 * through Java serialization without extra work from its members.
 */
public class ProveMemberInfo implements Serializable
{

    /**
     * user_id and pid are separate string fields; nothing in this class links them or checks that
     * either is set, so both start as null.
     */
    public String user_id;
    public String pid;
    public String user_name;
    public String email;
    public String password;
    public String pw_tag;
    public String real_name;
    public String gender;
    public String birthday;
    /**
     * The phone_ and im_ fields are free text; no format, length or emptiness rule is applied when
     * they are stored.
     */
    public String phone_tel;
    public String phone_mob;
    public String im_qq;
    public String dizhi;
    public String dianhua;
    public String iftel;
    public String im_msn;
    public String im_skype;
    public String im_yahoo;
    public String im_aliww;
    /**
     * reg_time, last_login and last_ip keep whatever text the source supplied, so comparing or
     * sorting them as times needs parsing outside this class.
     */
    public String reg_time;
    public String last_login;
    public String last_ip;
    /**
     * logins is a count held as a string, so adding to it means parsing, incrementing and writing
     * the text back; a non-numeric value would fail at that parse, not here.
     */
    public String logins;
    /**
     * No set of allowed values is enforced for ugrade; any string, including an empty one, is
     * accepted.
     */
    public String ugrade;
    public String portrait;
    public String outer_id;
    public String activation;
    public String feed_config;
    public String gsname;
    public String bumen;
    public String zhiwei;
    public String caigou;
    public String xiaoshou;
    public String hangye;
    public String moshi;
    public String web;
    public String huiyuan;
    public String quhao;
    public String guding;
    public String quhaocz;
    public String chuanzhen;
    public String youbian;
    /**
     * The is_ fields hold text rather than booleans, so any test on them compares strings, and
     * null must be handled before calling a method on the value.
     */
    public String is_enterprise;
    public String is_dealer;

    /**
     * Every getter in this class returns its field as stored, null included, with no default
     * substituted.
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * Every setter overwrites its field with the argument unchanged; passing null clears the
     * value, and because the fields are public, a direct assignment has the same effect.
     */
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

    /**
     * outer_id is stored on its own and is never compared or checked against user_id here.
     */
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

    /**
     * feed_config is kept as a single string; any structure inside it is not parsed by this class.
     */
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

    /**
     * quhao and guding, like quhaocz and chuanzhen, are separate fields; the class never joins
     * them into one value, so any combining is done by the caller.
     */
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

    /**
     * This is the last accessor pair; adding a field means writing its getter, setter and toString
     * entry by hand, since nothing here generates them.
     */
    public String getIs_dealer() {
        return is_dealer;
    }

    public void setIs_dealer(String is_dealer) {
        this.is_dealer = is_dealer;
    }

    @Override
    public String toString() {
        // The text is built by concatenation in one expression, so a null field prints as null
        // instead of throwing, and the result is a single line with no line breaks.
        return "ProveMemberInfo [user_id=" + user_id + ", pid=" + pid + ", user_name=" +
                "" + user_name + ", email=" + email + ", password=" + password + ", pw_tag" +
                "=" + pw_tag + ", real_name=" + real_name + ", gender=" + gender + "," +
                " birthday=" + birthday + ", phone_tel=" + phone_tel + ", phone_mob=" +
                phone_mob + "" + im_qq + ", dizhi=" + dizhi + ", dianhua" +
                "=" + dianhua + ", iftel=" + iftel + "" + im_msn + ", " +
                "im_skype=" + im_skype + "" + im_yahoo + "" +
                im_aliww + ", reg_time=" + reg_time + ", last_login=" + last_login + ", " +
                "last_ip=" + last_ip + ", logins=" + logins + ", ugrade=" + ugrade + ", " +
                "portrait=" + portrait + ", outer_id=" + outer_id + ", activation=" +
                activation + ", feed_config=" + feed_config + ", gsname=" + gsname + ", " +
                "bumen=" + bumen + "" + zhiwei + ", caigou=" + caigou + "" + xiaoshou +
                ", hangye=" + hangye + ", moshi=" + moshi + ", web=" + web + "" + huiyuan +
                "" + quhao + ", guding=" + guding + "" + quhaocz + ", chuanzhen=" +
                chuanzhen + ", youbian=" + youbian + ", is_enterprise=" + is_enterprise +
                ", is_dealer=" + is_dealer + "";
    }
}
