/*
 * View contract that receives each uploaded image's parsed info.
 */
package app.shop.core.contract;

import com.elbevia.hardware.entity.ComplaintImageInfo;

/**
 * 上传图片的页面
 */
public interface ComplaintImageView {

    void onImageUploaded(ComplaintImageInfo imageInfo);
}
