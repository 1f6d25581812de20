/*
 * Click on the upload page's photo area. It passes the held activity to the static
 * openPhotoDialog, so the chooser opens over that page.
 */
package app.activity.listener;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsUploadActivity;

/**
 * 上传物流凭证页的拍照区域：打开拍照/相册选择框
 */
public class UploadPhotoListener implements View.OnClickListener {
    private final WithdrawalsUploadActivity activity;

    public UploadPhotoListener(WithdrawalsUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WithdrawalsUploadActivity.openPhotoDialog(activity);
    }
}
