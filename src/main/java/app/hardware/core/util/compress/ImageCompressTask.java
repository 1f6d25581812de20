/*
 * Pairs one image file with the Builder that queued it. getPath gives the absolute path used for
 * filtering and error text, and open returns a new stream on each call, which the caller must
 * close.
 */
package app.hardware.core.util.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 一个待压缩的图片文件
 */
public class ImageCompressTask {
    public final ImageCompressor.Builder builder;
    public final File file;

    public ImageCompressTask(ImageCompressor.Builder builder, File file) {
        this.builder = builder;
        this.file = file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
