/*
 * Shows one picture full screen. The intent supplies a url string and a type. Type 1 loads the url
 * through ImageLoader, and any other type decodes it as a bitmap with ViewUtils before showing it.
 * The back button only finishes the activity.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.hardware.core.util.ImageLoader;
import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;

import com.elbevia.hardware.R;

public class ServerPicActivity extends Activity {
    /**
     * Defaults to 1, so an intent without a "type" extra takes the ImageLoader path.
     */
    public int type = 1;

    public ImageView picImage;
    public ImageView closeButton;

    public String url;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_server_pic);
        type = getIntent().getIntExtra("type", 1);
        url = getIntent().getStringExtra("url");
        // Debug text, built and discarded
        StringBuilder stringBuilder = CounterUtils.newBuilder("url===");
        stringBuilder.append(url);
        stringBuilder.toString();
        picImage = (ImageView) findViewById(R.id.iv_emui_pic);
        closeButton = (ImageView) this.findViewById(R.id.back_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any other type hands url to ViewUtils.decodeBitmap instead of a loader, and puts the
        // result's byte count into a debug string that is then dropped.
        if (type == 1) {
            ImageLoader.load(this, picImage, url);
        } else {
            Bitmap bitmap = ViewUtils.decodeBitmap(url);
            StringBuilder stringBuilder1 = CounterUtils.newBuilder("保存的文件大小===>>");
            stringBuilder1.append(bitmap.getByteCount());
            stringBuilder1.toString();
            picImage.setImageBitmap(bitmap);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(com.amap.api.navi.R.attr.nightModeTextColor, com.amap.api.navi.R.attr.dayModeTextColor);
    }
}
