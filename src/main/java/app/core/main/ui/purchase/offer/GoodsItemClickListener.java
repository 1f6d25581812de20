/*
 * Handles a tap on a quotation goods row: it records the row position on OfferDetailsActivity,
 * then opens the image picker with a limit of 9.
 */
package app.core.main.ui.purchase.offer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.OfferDetailsActivity;

import app.shop.core.presenter.FillinPresenterImpl;

/**
 * 点商品行：给这个商品选报价图片（最多 9 张）
 */
public class GoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final OfferDetailsActivity activity;

    public GoodsItemClickListener(OfferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the picker opens. The cast on the next line needs
        // getPictureUploadPresenter to return a FillinPresenterImpl.
        activity.setClickedPosition(position);
        ((FillinPresenterImpl) activity.getPictureUploadPresenter()).pickImages(9);
    }
}
