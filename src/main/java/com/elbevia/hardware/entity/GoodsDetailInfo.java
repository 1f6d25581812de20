/*
 * Holds the full detail of one goods item: ids, name, description, category, price, tags, images,
 * store name and logo, region, and several status texts. All fields are public Strings except img,
 * a list of GoodsDetailImageListInfo. It also carries msg and code beside the item data, so one
 * object holds both the item and a message and code that travel with it. Every value is stored as
 * given; nothing parses price or sum or checks that image_url and thumbnail match any entry of
 * img. A fixed serialVersionUID and Serializable element types let an instance with a serializable
 * list go through Java serialization.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailInfo implements Serializable {

	/**
	 * The id is negative; any long is valid here, since only equality with the stream's id matters
	 * when reading.
	 */
	public static final long serialVersionUID = -1517413345109406398L;

	public String goods_id ;
	public String store_id ;
	public String goods_name ; 
	public String description ;
	public String cate_id ;
	public String price ;
	public String default_image ;
	public String tags ;
	/**
	 * img holds many images, while image_url and thumbnail are single values kept beside it;
	 * setting one never changes the others.
	 */
	public List<GoodsDetailImageListInfo> img ;
	public String image_url ;    // 原图片地址
	public String thumbnail ;
	public String store_name ;   // 门店名字
	public String store_logo ;   // 门店logo

	public String region_name ;
	public String interval ;

	/**
	 * sum is text; numeric use needs parsing, and a null or non-numeric value will fail there.
	 */
	public String sum ;

	/**
	 * isProprietary, collect, istax and special are plain Strings, so each holds whatever text was
	 * set; the class gives no value a fixed meaning, and tests on them need equals rather than ==.
	 */
	public String isProprietary ;

	public String collect;

	/**
	 * msg and code come first in toString output, ahead of the item fields.
	 */
	public String msg ;
	public String code ;
	
	/**
	 * istax and special have getters and setters like the other fields but do not appear in
	 * toString output.
	 */
	public String istax;

	public String special;

	public String getCate_id() {
		return cate_id;
	}
	public String getCode() {
		return code;
	}

	public String getCollect() {
		return collect;
	}

	public String getDefault_image() {
		return default_image;
	}

	public String getDescription() {
		return description;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getImage_url() {
		return image_url;
	}
	public List<GoodsDetailImageListInfo> getImg() {
		return img;
	}
	public String getInterval() {
		return interval;
	}
	public String getIsProprietary() {
		return isProprietary;
	}
	public String getIstax() {
		return istax;
	}
	public String getMsg() {
		return msg;
	}
	public String getPrice() {
		return price;
	}
	public String getRegion_name() {
		return region_name;
	}
	public String getSpecial() {
		return special;
	}
	public String getStore_id() {
		return store_id;
	}

	public String getStore_logo() {
		return store_logo;
	}

	public String getStore_name() {
		return store_name;
	}
	public String getSum() {
		return sum;
	}
	public String getTags() {
		return tags;
	}
	public String getThumbnail() {
		return thumbnail;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	
	public void setImg(List<GoodsDetailImageListInfo> img) {
		this.img = img;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	public void setIsProprietary(String isProprietary) {
		this.isProprietary = isProprietary;
	}
	public void setIstax(String istax) {
		this.istax = istax;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	@Override
	public String toString() {
		// After msg and code, the item fields follow in declaration order; img prints through the
		// List's own toString, which calls each GoodsDetailImageListInfo's toString.
		return new StringBuilder()
				.append("GoodsDetailInfo [msg=").append(msg)
				.append(", code=").append(code)
				.append(", goods_id=").append(goods_id)
				.append(", store_id=").append(store_id)
				.append(", goods_name=").append(goods_name)
				.append(", description=").append(description)
				.append(", cate_id=").append(cate_id)
				.append(", price=").append(price)
				.append(", default_image=").append(default_image)
				.append(", tags=").append(tags)
				.append(", img=").append(img)
				.append(", image_url=").append(image_url)
				.append(", thumbnail=").append(thumbnail)
				.append(", store_name=").append(store_name)
				.append(", store_logo=").append(store_logo)
				.append(", region_name=").append(region_name)
				.append(", interval=").append(interval)
				.append(", sum=").append(sum)
				.append(", isProprietary=").append(isProprietary)
				.append(", collect=").append(collect)
				.append("")
				.toString();
	}
	
}
