/*
 * Routes a child-view click on a quotation picture row to OfferDetailsActivity.removePicture with
 * the row position. The child that QuotationPictureAdapter registers is iv_del, its delete button.
 */
package app.core.main.ui.purchase.offer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.OfferDetailsActivity;

/**
 * 报价图片行的删除
 */
public class PictureItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final OfferDetailsActivity activity;

    public PictureItemChildClickListener(OfferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.removePicture(position);
    }
}
