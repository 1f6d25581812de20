/*
 * Keeps the quotation picture counter and remark field in step with the pager: each selected page
 * shows a one-based index over the size of pictureList, plus that picture's remark.
 */
package app.core.main.ui.purchase.offer;

import androidx.viewpager.widget.ViewPager;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.OfferDetailsActivity;

/**
 * 报价图片翻页：显示这一张的序号和备注
 */
public class PicturePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final OfferDetailsActivity activity;

    public PicturePageChangeListener(OfferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 in a list of 5 shows "2/5"; pictureList must still hold that page when it is
        // selected.
        activity.pictureIndexView.setText((position + 1) + "/" + activity.pictureList.size());
        activity.pictureRemarkEdit.setText(activity.pictureList.get(position).getRemark());
    }
}
