/*
 * Handles taps on a row's child views on the purchase details page. Delete casts the activity's
 * presenter and its model to their concrete types, shows a loading dialog, and asks the repository
 * to delete the goods id at that position under the order's pid; PurchaseFillCallback receives the
 * outcome. A tap on the category view asks the activity to load categories for that row.
 */
package app.main.adapter.purchase;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchaseDetailsActivity;

import app.hardware.core.util.AppUtil;
import app.main.presenter.PurchaseFillCallback;
import app.main.presenter.PurchasePreviewPresenterImpl;
import app.shop.core.model.PurchaseFillRepositoryImpl;

/**
 * 采购单列表行上的点击：删除一个商品（删后重新加载）、给一张图片选分类
 */
public class PurchaseItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final PurchaseDetailsActivity activity;

    public PurchaseItemChildClickListener(PurchaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_goods_delete) {
            PurchasePreviewPresenterImpl presenter = (PurchasePreviewPresenterImpl) activity.previewPresenter;
            AppUtil.showLoading(activity);
            ((PurchaseFillRepositoryImpl) presenter.model).deleteGoods(activity.pid,
                    activity.goodsList.get(position).getId(), new PurchaseFillCallback(presenter));
        } else if (view.getId() == R.id.tv_purchase_category) {
            activity.loadCategories(position);
        }
    }
}
