/*
 * Pairs an image file to compress with the Compressor.Builder it belongs to.
 */
package lib.app.core.util.compress;

import java.io.File;

/**
 * 一个待压缩的图片文件
 */
public class FileStreamProvider {
    public final Compressor.Builder builder;
    public final File file;

    public FileStreamProvider(Compressor.Builder builder, File file) {
        this.builder = builder;
        this.file = file;
    }

    /**
     * The absolute form of the file, whatever form the file was given in.
     */
    public String getPath() {
        return file.getAbsolutePath();
    }
}
