/*
 * Holds only a read-only list of image entries for one declared good.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class GoodListInfo implements Serializable {
	//申报商品
	private List<ImageInfo> img;
	public List<ImageInfo> getImg() {
		return img;
	}
}
