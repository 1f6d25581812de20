package app.shop.core.ui.need.purchase;

import android.view.View;

import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewPictureActivity;

import common.app.core.widget.MessageDialog;

/**
 * 询价单图片预览的退出确认：关掉提示框并离开预览（询价单已保存在我的采购单里）
 */
public class ExitConfirmListener implements View.OnClickListener {

    private final PurchasePreviewPictureActivity activity;
    private final MessageDialog dialog;

    public ExitConfirmListener(PurchasePreviewPictureActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.goBack();
    }
}
