/*
 * Back button of the upload page. The listener itself saves nothing and asks for no confirmation;
 * it just finishes the activity it was given.
 */
package app.activity.listener;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsUploadActivity;

/**
 * 上传物流凭证页的返回：关闭页面
 */
public class UploadBackListener implements View.OnClickListener {
    private final WithdrawalsUploadActivity activity;

    public UploadBackListener(WithdrawalsUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
