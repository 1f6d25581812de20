/*
 * Shows a QR code for one goods item whose id comes from the intent extra "id". onCreate adds the
 * "5j/" prefix to the id and passes it to generateCode, which renders it through EncodingHandler
 * into the image view. Without an id the screen shows a toast and closes.
 */
package com.elbevia.hardware.activity.goods;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.EncodingHandler;
import com.elbevia.hardware.utils.MatchUtil;

public class GoodsQrActivity extends BaseActivity {
    private final String TAG = GoodsQrActivity.class.getSimpleName();
    private ImageView qrcode_iv;
    private String goodsId;
    private Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_qr, 1);
        showTitleBackButton();
        setTitle("二维码");
        qrcode_iv = (ImageView) findViewById(R.id.qrcode_iv);

        goodsId = getIntent().getStringExtra("id");
        // An empty or missing id ends the screen before any code is drawn.
        if (!MatchUtil.isEmpty(goodsId)) {
            goodsId = "5j/" + goodsId;
            generateCode(goodsId);
        } else {
            ActivityUtil.showShortToast(this, "数据获取失败");
            finish();
        }
    }

    /**
     * The values 250 and Color.WHITE go straight to EncodingHandler. On a WriterException the
     * bitmap stays null and the image view is left unchanged.
     */
    private void generateCode(String goodsId) {
        try {
            qrCodeBitmap = EncodingHandler.createQRCode(this, goodsId, 250, Color.WHITE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (qrCodeBitmap != null) {
            qrcode_iv.setImageBitmap(qrCodeBitmap);
        }
    }
}
