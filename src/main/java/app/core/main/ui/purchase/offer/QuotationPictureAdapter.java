/*
 * Binds each quotation picture row. It loads the image from img_url into siv_item through
 * ImageLoader, with the activity as context. It also registers iv_del as a clickable child, so
 * taps on it reach the adapter's child-click listener with the row position.
 */
package app.core.main.ui.purchase.offer;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.OfferDetailsActivity;
import com.elbevia.hardware.entity.PurchaseThePictureInfo;

import java.util.List;

import app.hardware.core.util.ImageLoader;

/**
 * 报价图片的列表行
 */
public class QuotationPictureAdapter extends BaseQuickAdapter<PurchaseThePictureInfo, BaseViewHolder> {

    public final OfferDetailsActivity activity;

    public QuotationPictureAdapter(OfferDetailsActivity activity, int layoutResId, List<PurchaseThePictureInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseThePictureInfo item) {
        ImageLoader.load(activity, (ImageView) helper.getView(R.id.siv_item), item.getImg_url());
        helper.addOnClickListener(R.id.iv_del);
    }
}
