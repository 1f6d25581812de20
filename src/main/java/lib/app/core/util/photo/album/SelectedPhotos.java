/*
 * Exposes the selection list shared with the album screens.
 */
package lib.app.core.util.photo.album;

import com.elbevia.hardware.utils.photo.util.Bimp;
import com.elbevia.hardware.utils.photo.util.ImageItem;

import java.util.List;

/**
 * 已选图片，与相册页共用 Bimp.tempSelectBitmap
 */
public class SelectedPhotos {
    /**
     * The same list object, not a copy: adding or removing here changes Bimp.tempSelectBitmap too.
     */
    public static final List<ImageItem> photos = Bimp.tempSelectBitmap;
}
