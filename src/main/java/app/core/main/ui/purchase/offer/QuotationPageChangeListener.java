/*
 * Updates the detail block for the purchase order picture that quotationPager now shows. It fills
 * in the one-based index over the list size, the remark, goods name, category name and quantity,
 * all read from the PurchasePreviewInfo at that position in quotationList.
 */
package app.core.main.ui.purchase.offer;

import androidx.viewpager.widget.ViewPager;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.OfferDetailsActivity;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

/**
 * 采购单图片翻页：显示这一张的序号、备注、名称、分类和数量
 */
public class QuotationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final OfferDetailsActivity activity;

    public QuotationPageChangeListener(OfferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        PurchasePreviewInfo info = activity.quotationList.get(position);
        // Position 0 of 3 pictures shows "1/3".
        activity.quotationIndexView.setText((position + 1) + "/" + activity.quotationList.size());
        activity.quotationRemarkView.setText(info.getRemark());
        activity.goodsNameView.setText(info.getGoods_name());
        activity.cateNameView.setText(info.getCate_name());
        activity.quantityView.setText(info.getQuantity());
    }
}
