/*
 * Copies PhotoFileUtils.saveDir into directory once at class load and passes save calls on to
 * PhotoFileUtils.saveBitmap.
 */
package app.hardware.core.util.photo.album;

import android.graphics.Bitmap;

import lib.app.core.util.photo.album.PhotoFileUtils;

/**
 * 拍照图片的保存目录（以分隔符结尾）和保存方法
 */
public class PhotoStorage {
    public static String directory = PhotoFileUtils.saveDir;

    public static void save(Bitmap bitmap, String name) {
        PhotoFileUtils.saveBitmap(bitmap, name);
    }
}
