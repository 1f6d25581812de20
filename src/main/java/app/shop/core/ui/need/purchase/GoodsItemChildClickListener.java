/*
 * Handles taps on the delete button in an inquiry-item row of the preview screen. It asks the
 * repository to delete that item and lets PurchaseFillCallback reload the preview on success. It
 * relies on the activity's public presenter, purchaseId and goodsList.
 */
package app.shop.core.ui.need.purchase;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewTheActivity;

import app.hardware.core.util.AppUtil;
import app.shop.core.model.PurchaseFillRepositoryImpl;
import app.shop.core.presenter.PurchaseFillCallback;
import app.shop.core.presenter.PurchasePreviewPresenterImpl;

/**
 * 询价单预览的商品行：点“删除”把该商品从询价单里删掉，再重新加载
 */
public class GoodsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final PurchasePreviewTheActivity activity;

    public GoodsItemChildClickListener(PurchasePreviewTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete button is handled. Taps on other registered child views do nothing here.
        if (view.getId() == R.id.btn_purchase_fillin_delete_goods) {
            // activity.presenter must be a PurchasePreviewPresenterImpl, or this cast throws.
            PurchasePreviewPresenterImpl presenter = (PurchasePreviewPresenterImpl) activity.presenter;
            // The item id is looked up in goodsList by the adapter position, so the list must stay
            // in step with the rows.
            AppUtil.showLoading(activity);
            ((PurchaseFillRepositoryImpl) presenter.repository).deleteGoods(activity.purchaseId,
                    activity.goodsList.get(position).getId(), new PurchaseFillCallback(presenter));
        }
    }
}
