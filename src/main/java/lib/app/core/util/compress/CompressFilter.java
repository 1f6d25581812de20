package lib.app.core.util.compress;

/**
 * 返回 false 的路径不压缩，原文件直接交给 onSuccess
 */
public interface CompressFilter {
    boolean apply(String path);
}
