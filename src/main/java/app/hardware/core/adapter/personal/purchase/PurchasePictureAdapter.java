/*
 * Binds each purchase order picture row. The image at file_path is loaded through ImageLoader with
 * the activity as context. The picture's goods name and quantity are shown beside it.
 */
package app.hardware.core.adapter.personal.purchase;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchasingInformationActivity;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.List;

import app.hardware.core.util.ImageLoader;

/**
 * 采购单的图片行：询价单图片、名称和数量
 */
public class PurchasePictureAdapter extends BaseQuickAdapter<PurchasePreviewInfo, BaseViewHolder> {

    private final PurchasingInformationActivity activity;

    public PurchasePictureAdapter(PurchasingInformationActivity activity, int layoutResId, List<PurchasePreviewInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasePreviewInfo item) {
        ImageLoader.load(activity, (ImageView) helper.getView(R.id.image), item.getFile_path());
        helper.setText(R.id.tv_purchase_goods_name, item.getGoods_name());
        // The quantity is set as it comes, with no unit appended, unlike in the goods rows.
        helper.setText(R.id.tv_purchase_goods_quantity, item.getQuantity());
    }
}
