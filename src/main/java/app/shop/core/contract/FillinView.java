/*
 * View contract called once per image after its upload succeeds.
 */
package app.shop.core.contract;

import com.elbevia.hardware.entity.ComplaintImageInfo;

/**
 * 智能填写询价单的页面：商品图片逐张上传后回调
 */
public interface FillinView {

    void onImageUploaded(ComplaintImageInfo imageInfo);
}
