/*
 * Holds a single read-only image url string.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {
	//图片
	private String image_url;
	public String getImage_url() {
		return image_url;
	}
}
