/*
 * Holds one image for a multipart upload: the form field name, a file name, a fixed PNG MIME type,
 * and the bitmap, which getValue encodes to PNG bytes each time it is called.
 */
package com.elbevia.hardware.volley.upload;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 上传的图片：参数名、文件名、图片
 */
public class FormImage {
    //参数的名称
    private String nameKey;
    //文件名
    private String fileName;
    //文件的 mime，需要根据文档查询
    private String mime = "image/png";
    //需要上传的图片资源
    private Bitmap bitmap;

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getFileName() {
        // 未设置时以当前时间命名
        if (fileName == null) {
            // The first call without a set name creates one from the current milliseconds; later
            // calls return that same name.
            fileName = System.currentTimeMillis() + ".png";
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMime() {
        return mime;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 图片转成png字节
     */
    public byte[] getValue() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The bitmap must be set. PNG is lossless, so the quality argument of 80 does not change
        // the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
        return bos.toByteArray();
    }
}
