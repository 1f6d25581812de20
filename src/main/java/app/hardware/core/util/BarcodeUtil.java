/*
 * Renders text as a Code 128 barcode bitmap using ZXing, with one pixel for each matrix cell.
 */
package app.hardware.core.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * 条形码
 */
public class BarcodeUtil {

    /**
     * 把 content 画成 width x height 的 Code 128 条形码；内容不能编码时返回 null
     */
    public static Bitmap createBarcode(String content, int width, int height) {
        try {
            // ZXing widens the matrix beyond width when the content needs more modules, so the
            // bitmap takes the matrix size, not the requested one.
            BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Set cells are drawn black and the rest white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
