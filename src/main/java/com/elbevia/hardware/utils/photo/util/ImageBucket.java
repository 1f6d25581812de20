/*
 * Plain holder grouping a named folder's image items with their count.
 */
package com.elbevia.hardware.utils.photo.util;

import java.util.List;

/** 
 * 缓存图片文件夹桶结构
 */

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
