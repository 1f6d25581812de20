/*
 * Turns a list of image files into a compression run of ImageCompressor. Callers fill the
 * Builder's public fields and call launch, which copies them into an ImageCompressor.Builder and
 * starts it.
 */
package lib.app.core.util.compress;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.hardware.core.util.compress.CompressListener;
import app.hardware.core.util.compress.FileFilter;
import app.hardware.core.util.compress.ImageCompressTask;
import app.hardware.core.util.compress.ImageCompressor;

/**
 * 图片压缩，交给 ImageCompressor 执行
 */
public class Compressor {

    /**
     * Each call gives a new builder with its own lists, so runs don't share settings.
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        /**
         * Filled by callers before launch; only each provider's file is used.
         */
        public final List<FileStreamProvider> providers = new ArrayList<>();
        public String targetDir;
        public CompressFilter filter;
        public CompressListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public void launch() {
            ImageCompressor.Builder builder = ImageCompressor.with(context);
            for (FileStreamProvider provider : providers) {
                // Each task is tied to the new compressor builder, not to this one.
                builder.sources.add(new ImageCompressTask(builder, provider.file));
            }
            builder.targetDir = targetDir;
            if (filter != null) {
                // Takes the filter held at launch time, so changes to the field afterwards don't
                // reach this run.
                final CompressFilter compressFilter = filter;
                builder.filter = new FileFilter() {
                    @Override
                    public boolean accept(String path) {
                        return compressFilter.apply(path);
                    }
                };
            }
            // A null filter leaves the compressor's own filter setting as it is.
            builder.listener = listener;
            builder.launch();
        }
    }
}
