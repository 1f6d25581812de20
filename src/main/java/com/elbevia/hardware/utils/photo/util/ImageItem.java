/*
 * Carries one image's ids and paths plus a lazily decoded bitmap, which getBitmap fills on first
 * use through Bimp.revitionImageSize.
 */
package com.elbevia.hardware.utils.photo.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

/**
 * 一张图片：相册里的 id、缩略图、原图路径和已解码的图
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	/**
	 * Transient, so serialization drops the bitmap; a copy read back starts with null and decodes
	 * again from imagePath on its next getBitmap call.
	 */
	public transient Bitmap bitmap;
	public boolean isSelected = false;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * 没有已解码的图时按 imagePath 读取（缩小到约 800x800）
	 */
	public Bitmap getBitmap() {
		// Once decoded, the bitmap is cached, so later calls return the same object until
		// setBitmap replaces it.
		if (bitmap == null && imagePath != null) {
			bitmap = Bimp.revitionImageSize(imagePath);
		}
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 原图文件
	 */
	public File getFile() {
		return new File(imagePath);
	}
}
