package app.hardware.core.util.photo.album;

import com.elbevia.hardware.utils.photo.util.ImageItem;

/**
 * 申报商品页的一张照片
 */
public class PhotoItem extends ImageItem {
}
