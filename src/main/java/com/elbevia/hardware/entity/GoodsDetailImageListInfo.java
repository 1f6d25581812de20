/*
 * Holds one image entry of a goods detail as two text fields, image_url and thumbnail, with
 * getters, setters and a toString; GoodsDetailInfo keeps a list of these in its img field.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class GoodsDetailImageListInfo implements Serializable {

	/**
	 * The fixed id lets serialized lists of these entries stay readable when the class is
	 * recompiled without field changes.
	 */
	public static final long serialVersionUID = 7681919541365222933L;
	
	public String image_url ;
	public String thumbnail ;
	
	public String getImage_url() {
		return image_url;
	}
    public String getThumbnail() {
		return thumbnail;
	}
    
    public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
    public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
    @Override
    public String toString() {
    	return new StringBuilder()
    			.append("GoodsDetailImageListInfo [image_url=").append(image_url)
    			.append(", thumbnail=").append(thumbnail)
    			.append("")
    			.toString();
    }
	
}
