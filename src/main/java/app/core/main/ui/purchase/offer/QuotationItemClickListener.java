/*
 * Turns a tap on a purchase order picture row into a jump of quotationPager to the same position.
 * The row order must match the pager's page order.
 */
package app.core.main.ui.purchase.offer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.OfferDetailsActivity;

/**
 * 点采购单图片行：轮播翻到这一张
 */
public class QuotationItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final OfferDetailsActivity activity;

    public QuotationItemClickListener(OfferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.quotationPager.setCurrentItem(position);
    }
}
