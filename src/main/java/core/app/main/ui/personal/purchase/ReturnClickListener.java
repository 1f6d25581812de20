/*
 * Back button handler for the purchase order list that calls MyPurchaseOrderActivity.back rather
 * than finishing the activity directly.
 */
package core.app.main.ui.personal.purchase;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.MyPurchaseOrderActivity;

/**
 * 我的采购单的返回按钮：回到商品采购
 */
public class ReturnClickListener implements View.OnClickListener {

    private final MyPurchaseOrderActivity activity;

    public ReturnClickListener(MyPurchaseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyPurchaseOrderActivity.back(activity);
    }
}
