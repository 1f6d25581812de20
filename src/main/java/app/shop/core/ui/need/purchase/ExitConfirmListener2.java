package app.shop.core.ui.need.purchase;

import android.view.View;

import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewTheActivity;

import common.app.core.widget.MessageDialog;

/**
 * 询价单预览的退出确认：关掉提示框并离开预览（询价单已保存在我的采购单里）
 */
public class ExitConfirmListener2 implements View.OnClickListener {

    private final PurchasePreviewTheActivity activity;
    private final MessageDialog dialog;

    public ExitConfirmListener2(PurchasePreviewTheActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.goBack();
    }
}
