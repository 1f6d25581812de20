/*
 * Shrinks images off the main thread and reports each outcome back on it. Builder gathers tasks,
 * an optional path filter, a target directory and a listener, and launch starts one thread per
 * task. That thread runs compress unless the filter rejects the path, in which case the source
 * file itself is reported as the result. compress reads the bounds first, picks a power-of-two
 * sample size, decodes, and writes a JPEG at quality 60 into targetDir.
 */
package app.hardware.core.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：在后台线程按边长缩小并以 JPEG 写入 targetDir，结果回到主线程
 */
public class ImageCompressor {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public final List<ImageCompressTask> sources = new ArrayList<>();
        public String targetDir;
        public FileFilter filter;
        public CompressListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 逐个压缩 sources，每个结果回调一次 onSuccess 或 onError
         */
        public void launch() {
            // All listener calls go through this main-looper handler. Each task's onStart is
            // posted before its thread starts, so the queue's order puts it before that task's
            // result.
            final Handler handler = new Handler(Looper.getMainLooper());
            for (final ImageCompressTask task : sources) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onStart();
                    }
                });
                // Each task runs on its own thread, so results may arrive in any order relative to
                // sources. filter and targetDir are read when the thread runs, not when launch is
                // called.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result;
                            if (filter == null || filter.accept(task.getPath())) {
                                result = compress(task, targetDir);
                            } else {
                                result = new File(task.getPath());
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onSuccess(result);
                                }
                            });
                        } catch (final IOException e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onError(e);
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * 短边超过 1080 时按 2 的倍数缩小，质量 60
     */
    static File compress(ImageCompressTask task, String targetDir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A decode with inJustDecodeBounds only fills outWidth and outHeight, but it uses up the
        // stream, so the file is opened again for the real decode.
        InputStream in = task.open();
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sample = 1;
        // The sample doubles while the short side divided by the next sample is still at least
        // 1080. For 4000x3000, 3000/2 = 1500 moves it to 2, then 3000/4 = 750 stops, so the image
        // decodes at 2000x1500. A short side under 2160 keeps sample 1. Unreadable bounds are -1,
        // so the loop does not run.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= 1080) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = task.open();
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("cannot decode " + task.getPath());
        }
        new File(targetDir).mkdirs();
        // The millisecond time and the random 0–999 value are added as numbers before ".jpg" is
        // appended, so 1000 plus 5 gives "1005.jpg".
        File out = new File(targetDir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        stream.flush();
        stream.close();
        bitmap.recycle();
        return out;
    }
}
