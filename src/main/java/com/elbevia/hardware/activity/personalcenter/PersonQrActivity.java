/*
 * Shows the signed-in account's QR card: onCreate first runs prepareView, which builds the share
 * link from the cached account and fills the avatar and name views, then hands that link to
 * generateCode to encode it into a bitmap. The fields url and qrCodeBitmap are shared by these
 * steps and by the title-bar share button's listener, so prepareView must run before generateCode,
 * or generateCode would receive a null link.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.EncodingHandler;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.popupwindow.PopShare;
import com.elbevia.hardware.volley.VolleyUtil;

/**
 * 二维码图片
 */
public class PersonQrActivity extends BaseActivity {

    private ImageView iv_mycard_qrcode,icon_iv;
    private TextView name_tv,nikename_tv;
    private AccountInfo accountInfo;
    private final String TAG = PersonQrActivity.class.getSimpleName();
    // 二维码图片
    private Bitmap qrCodeBitmap;
    /**
     * Share link set in prepareView; it is both encoded into the QR image and passed with that
     * image to the share popup.
     */
    private String  url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_qr_activity,1);
        showTitleBackButton();
        setTitle("二维码");
        prepareView();
        // Runs after prepareView because it reads url, which prepareView assigns.
        generateCode(url);

    }

    /**
     * 准备View
     */
    private void prepareView(){
        accountInfo= (AccountInfo) SharedUtil.getObject(PersonQrActivity.this, "account_user");
        // When no account is cached, the uid part is left empty, so the link ends with "uid=".
        url = "http://www.shop.example/index.php?app=weixin&act=share&uid="+(accountInfo == null ? "" : accountInfo.getUid());
        Log.d(TAG, "url===" + url);
        icon_iv= (ImageView) findViewById(R.id.icon_iv);
        iv_mycard_qrcode = (ImageView) findViewById(R.id.iv_mycard_qrcode);
        name_tv= (TextView) findViewById(R.id.name_tv);
        nikename_tv= (TextView) findViewById(R.id.nikename_tv);
        Log.d(TAG, "accountInfo==" + accountInfo);
        if(!MatchUtil.isEmpty(accountInfo)) {
            VolleyUtil.setImage(icon_iv, accountInfo.getPortrait());
            name_tv.setText(accountInfo.getUser_name());
            nikename_tv.setText(accountInfo.getReal_name());
        }

        showTitleRightButton(R.drawable.share_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is only offered once generateCode has produced a bitmap; otherwise a
                // toast says there is no QR image.
                if(!MatchUtil.isEmpty(qrCodeBitmap)) {
                    PopShare.getInstance(PersonQrActivity.this).setData(qrCodeBitmap, url);
                    PopShare.getInstance(PersonQrActivity.this).showPop(view, "2");
                }
                else {
                    ActivityUtil.showShortToast(PersonQrActivity.this,"无二维码图片");
                }
            }
        });
    }


    /**
     * 生成二维码
     * @param value 二维码值
     */
    private  void generateCode(String value) {
        try {
            // Encodes value with size 250 and a white colour argument; on WriterException the
            // field keeps its previous value, which is null on first creation, so the image view
            // is left unchanged.
            qrCodeBitmap = EncodingHandler.createQRCode(PersonQrActivity.this ,value, 250, Color.WHITE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (qrCodeBitmap != null) {
            iv_mycard_qrcode.setImageBitmap(qrCodeBitmap);
        }
    }


}
