/*
 * Submit button of the upload page. The listener adds no checks of its own and forwards the click
 * to the activity's uploadImage, which does the work.
 */
package app.activity.listener;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsUploadActivity;

/**
 * 上传物流凭证页的提交：压缩并上传所选图片，成功后进入提现账号选择
 */
public class UploadSubmitListener implements View.OnClickListener {
    private final WithdrawalsUploadActivity activity;

    public UploadSubmitListener(WithdrawalsUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadImage();
    }
}
