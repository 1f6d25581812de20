/*
 * Holds one store record as 56 String fields and two CommodityImages lists; the first 50 fields
 * have a getter and a setter, the last eight only a getter, and toString prints the 50 that have
 * setters.
 */
package com.elbevia.hardware.model;

import com.elbevia.hardware.entity.CommodityImages;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID the JVM derives one from the fields, so changing them stops
 * older serialized copies from loading; serializing an instance also writes facade_img and
 * product_img, which succeeds only if those lists and their CommodityImages elements are
 * serializable.
 */
public class ProveStoreInfo implements Serializable {
  
	/*
	 * store_id:店铺id
	 * store_name:店铺名
	 *  region_id:地区ID,市级
	 *   region_name:地区名称
	 *   address:地址
	 *   zipcode:邮编
	 *   tel:联系电话
	 *   certification:认证
	 *   sort_order:排序
	 *   recommended:是否推荐
	 *   store_banner:店铺街背景图  
	 *   store_logo:店铺LOGO图
	 *   description:店铺描述
	 *   image_1：第一页图
	 *   image_2:第二页图
	 *   image_3:第三页图
	 *   im_qq:QQ
	 *   im_ww:阿里ww旺旺
	 *   business_scope：主要经营
	 *   hotline：客服热线
	 *   */
	private String store_id;
	/**
	 * Fields keep the snake_case spelling of the keys quoted above and the accessors mirror it, so
	 * bean introspection exposes properties like store_name, not storeName.
	 */
	private String store_name;
	private String owner_name;
	private String owner_card;
	/**
	 * region_id and region_name are independent fields: setting one never updates the other, so a
	 * caller changing the region must set both to keep them consistent.
	 */
	private String region_id;
	private String region_name;
	private String address;
	private String zipcode;
	private String tel;
	private String shouji;
	private String chuanzhen;
	private String sgrade;
	private String apply_remark;
	/**
	 * credit_value and praise_rate are text; numeric use needs parsing, and Double.parseDouble
	 * throws NullPointerException when the field is null and NumberFormatException for non-numeric
	 * text such as an empty string.
	 */
	private String credit_value;
	private String praise_rate;
	private String domain;
	private String state;
	private String close_reason;
	/**
	 * add_time and end_time are Strings, so comparing them with compareTo orders character by
	 * character, which matches time order only when both follow one fixed-width format.
	 */
	private String add_time;
	private String end_time;
	private String certification;
	/**
	 * sort_order here and sort further down are two separate String fields; sorting stores by
	 * either as text puts "10" before "9" because '1' is less than '9', so parse them to numbers
	 * before ordering.
	 */
	private String sort_order;
	private String recommended;
	private String theme;
	private String store_banner;
	private String store_logo;
	private String description;
	/**
	 * image_1 to image_3 sit here and image_4 to image_6 further down as six separate fields, not
	 * an array, so code that walks all images must name each one.
	 */
	private String image_1;
	private String image_2;
	private String image_3;
	private String im_qq;
	private String im_ww;
	private String im_msn;
	private String hot_search;
	private String business_scope;
	private String online_service;
	private String hotline;
	private String pic_slides;
	/**
	 * enable_groupbuy, enable_radar and recommended are stored as text rather than booleans; any
	 * check on them compares strings and has to allow for null.
	 */
	private String enable_groupbuy;
	private String enable_radar;
	private String waptheme;
	private String pic_slides_wap;
	private String credit;
	private String is_enterprise;
	private String info;
	private String image_4;
	private String image_5;
	private String image_6;
	private String watermark;
	private String sort;
	/**
	 * latitude through product_img have getters but no setters, so nothing inside this class
	 * assigns them; they stay null unless filled by reflection or Java deserialization.
	 */
	private String latitude;
	private String longitude;
	private String store_type;
	private String main_products;
	private String is_collect;
	private String store_logo_url;
	private List<CommodityImages> facade_img;
	private List<CommodityImages> product_img;
	
	/**
	 * Each accessor only returns or stores the reference, with no copying, trimming or validation;
	 * setters accept null, and getters return null for any field not yet set.
	 */
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getOwner_name() {
		return owner_name;
	}
	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}
	public String getOwner_card() {
		return owner_card;
	}
	public void setOwner_card(String owner_card) {
		this.owner_card = owner_card;
	}
	public String getRegion_id() {
		return region_id;
	}
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public String getRegion_name() {
		return region_name;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getShouji() {
		return shouji;
	}
	public void setShouji(String shouji) {
		this.shouji = shouji;
	}
	public String getChuanzhen() {
		return chuanzhen;
	}
	public void setChuanzhen(String chuanzhen) {
		this.chuanzhen = chuanzhen;
	}
	public String getSgrade() {
		return sgrade;
	}
	public void setSgrade(String sgrade) {
		this.sgrade = sgrade;
	}
	public String getApply_remark() {
		return apply_remark;
	}
	public void setApply_remark(String apply_remark) {
		this.apply_remark = apply_remark;
	}
	public String getCredit_value() {
		return credit_value;
	}
	public void setCredit_value(String credit_value) {
		this.credit_value = credit_value;
	}
	public String getPraise_rate() {
		return praise_rate;
	}
	public void setPraise_rate(String praise_rate) {
		this.praise_rate = praise_rate;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getClose_reason() {
		return close_reason;
	}
	public void setClose_reason(String close_reason) {
		this.close_reason = close_reason;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getCertification() {
		return certification;
	}
	public void setCertification(String certification) {
		this.certification = certification;
	}
	public String getSort_order() {
		return sort_order;
	}
	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}
	public String getRecommended() {
		return recommended;
	}
	public void setRecommended(String recommended) {
		this.recommended = recommended;
	}
	public String getTheme() {
		return theme;
	}
	public void setTheme(String theme) {
		this.theme = theme;
	}
	public String getStore_banner() {
		return store_banner;
	}
	public void setStore_banner(String store_banner) {
		this.store_banner = store_banner;
	}
	public String getStore_logo() {
		return store_logo;
	}
	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImage_1() {
		return image_1;
	}
	public void setImage_1(String image_1) {
		this.image_1 = image_1;
	}
	public String getImage_2() {
		return image_2;
	}
	public void setImage_2(String image_2) {
		this.image_2 = image_2;
	}
	public String getImage_3() {
		return image_3;
	}
	public void setImage_3(String image_3) {
		this.image_3 = image_3;
	}
	public String getIm_qq() {
		return im_qq;
	}
	public void setIm_qq(String im_qq) {
		this.im_qq = im_qq;
	}
	public String getIm_ww() {
		return im_ww;
	}
	public void setIm_ww(String im_ww) {
		this.im_ww = im_ww;
	}
	public String getIm_msn() {
		return im_msn;
	}
	public void setIm_msn(String im_msn) {
		this.im_msn = im_msn;
	}
	public String getHot_search() {
		return hot_search;
	}
	public void setHot_search(String hot_search) {
		this.hot_search = hot_search;
	}
	public String getBusiness_scope() {
		return business_scope;
	}
	public void setBusiness_scope(String business_scope) {
		this.business_scope = business_scope;
	}
	public String getOnline_service() {
		return online_service;
	}
	public void setOnline_service(String online_service) {
		this.online_service = online_service;
	}
	public String getHotline() {
		return hotline;
	}
	public void setHotline(String hotline) {
		this.hotline = hotline;
	}
	public String getPic_slides() {
		return pic_slides;
	}
	public void setPic_slides(String pic_slides) {
		this.pic_slides = pic_slides;
	}
	public String getEnable_groupbuy() {
		return enable_groupbuy;
	}
	public void setEnable_groupbuy(String enable_groupbuy) {
		this.enable_groupbuy = enable_groupbuy;
	}
	public String getEnable_radar() {
		return enable_radar;
	}
	public void setEnable_radar(String enable_radar) {
		this.enable_radar = enable_radar;
	}
	public String getWaptheme() {
		return waptheme;
	}
	public void setWaptheme(String waptheme) {
		this.waptheme = waptheme;
	}
	public String getPic_slides_wap() {
		return pic_slides_wap;
	}
	public void setPic_slides_wap(String pic_slides_wap) {
		this.pic_slides_wap = pic_slides_wap;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getIs_enterprise() {
		return is_enterprise;
	}
	public void setIs_enterprise(String is_enterprise) {
		this.is_enterprise = is_enterprise;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getImage_4() {
		return image_4;
	}
	public void setImage_4(String image_4) {
		this.image_4 = image_4;
	}
	public String getImage_5() {
		return image_5;
	}
	public void setImage_5(String image_5) {
		this.image_5 = image_5;
	}
	public String getImage_6() {
		return image_6;
	}
	public void setImage_6(String image_6) {
		this.image_6 = image_6;
	}
	public String getWatermark() {
		return watermark;
	}
	public void setWatermark(String watermark) {
		this.watermark = watermark;
	}
	
	/**
	 * Returns the raw text; ordering by it has the same "10" before "9" effect as sort_order
	 * unless parsed first.
	 */
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	/**
	 * Coordinates come back as text, so Double.parseDouble is needed before numeric use, with the
	 * same null and format exceptions as credit_value.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getStore_type() {
		return store_type;
	}

	public String getMain_products() {
		return main_products;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public String getStore_logo_url() {
		return store_logo_url;
	}

	/**
	 * getFacade_img and getProduct_img hand back the stored list itself, so a caller that adds to
	 * or clears the returned list changes this object.
	 */
	public List<CommodityImages> getFacade_img() {
		return facade_img;
	}

	public List<CommodityImages> getProduct_img() {
		return product_img;
	}

	@Override
	public String toString() {
		// Concatenates the 50 fields from store_id to sort in declaration order, nulls printing as
		// null; latitude, longitude, store_type, main_products, is_collect, store_logo_url and
		// both image lists are not part of the text.
		return "ProveStoreInfo [store_id=" + store_id + ", store_name="
				+ store_name + ", owner_name=" + owner_name + ", owner_card="
				+ owner_card + ", region_id=" + region_id + ", region_name="
				+ region_name + ", address=" + address + ", zipcode=" + zipcode
				+ ", tel=" + tel + ", shouji=" + shouji + ", chuanzhen="
				+ chuanzhen + ", sgrade=" + sgrade + ", apply_remark="
				+ apply_remark + ", credit_value=" + credit_value
				+ ", praise_rate=" + praise_rate + ", domain=" + domain
				+ ", state=" + state + ", close_reason=" + close_reason
				+ ", add_time=" + add_time + ", end_time=" + end_time
				+ ", certification=" + certification + ", sort_order="
				+ sort_order + ", recommended=" + recommended + ", theme="
				+ theme + ", store_banner=" + store_banner + ", store_logo="
				+ store_logo + ", description=" + description + ", image_1="
				+ image_1 + ", image_2=" + image_2 + ", image_3=" + image_3
				+ ", im_qq=" + im_qq + ", im_ww=" + im_ww + ", im_msn=" + im_msn
				+ ", hot_search=" + hot_search + ", business_scope="
				+ business_scope + ", online_service=" + online_service
				+ ", hotline=" + hotline + ", pic_slides=" + pic_slides
				+ ", enable_groupbuy=" + enable_groupbuy + ", enable_radar="
				+ enable_radar + ", waptheme=" + waptheme + ", pic_slides_wap="
				+ pic_slides_wap + ", credit=" + credit + ", is_enterprise="
				+ is_enterprise + ", info=" + info + ", image_4=" + image_4
				+ ", image_5=" + image_5 + ", image_6=" + image_6
				+ ", watermark=" + watermark + ", sort=" + sort + "]";
	}
	
	
}
