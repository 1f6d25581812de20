/*
 * Exposes the album page's selected-image list: the object Bimp.tempSelectBitmap holds at class
 * load, so additions and removals show through both names.
 */
package app.hardware.core.util.photo.album;

import com.elbevia.hardware.utils.photo.util.Bimp;
import com.elbevia.hardware.utils.photo.util.ImageItem;

import java.util.List;

/**
 * 已选照片，与相册页共用 Bimp.tempSelectBitmap
 */
public class PhotoList {
    public static final List<ImageItem> items = Bimp.tempSelectBitmap;
}
