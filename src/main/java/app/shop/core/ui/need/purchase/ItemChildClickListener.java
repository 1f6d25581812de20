/*
 * Handles taps inside an inquiry-picture row of the picture preview: the picture starts a
 * one-image pick, and the category label starts a category load for that row.
 */
package app.shop.core.ui.need.purchase;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewPictureActivity;

/**
 * 询价单图片行：点图片选一张新图换掉它，点分类选分类
 */
public class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final PurchasePreviewPictureActivity activity;

    public ItemChildClickListener(PurchasePreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.image_purchase_picture) {
            // The tapped row is saved in selectedIndex before the picker opens.
            activity.selectedIndex = position;
            activity.uploadPresenter.pickImages(1);
        } else if (view.getId() == R.id.text_purchase_category) {
            // Passes the row position so the categories are loaded for that row.
            activity.loadCategories(position);
        }
    }
}
