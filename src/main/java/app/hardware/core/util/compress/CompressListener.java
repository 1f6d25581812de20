/*
 * Callbacks for one compression job: onStart, then either the output file or the error.
 */
package app.hardware.core.util.compress;

import java.io.File;

/**
 * 压缩进度回调（主线程）
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
