/*
 * Saves a bitmap as a JPEG under a fixed photo directory, named by the caller.
 */
package lib.app.core.util.photo.album;

import android.graphics.Bitmap;

import com.elbevia.hardware.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照图片的保存目录（以分隔符结尾）和保存方法
 */
public class PhotoFileUtils {
    /**
     * Static and not final, so every later save uses whatever value it holds.
     */
    public static String saveDir = Constants.DIR_PHOTO_PATH;

    /**
     * 保存为 saveDir + name + ".JPEG"
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        try {
            // Makes the directory chain if it is missing; if it already exists this does nothing.
            new File(saveDir).mkdirs();
            File file = new File(saveDir, name + ".JPEG");
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 of 100; a same-named file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // An I/O error is only printed, so callers cannot tell whether the save worked.
            e.printStackTrace();
        }
    }
}
