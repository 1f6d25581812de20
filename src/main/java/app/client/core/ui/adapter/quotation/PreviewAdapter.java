/*
 * Rows that list each inquiry picture item's goods name, category and quantity; the row shows no
 * image.
 */
package app.client.core.ui.adapter.quotation;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.List;

/**
 * 询价图片的一行：商品名称、类目和数量
 */
public class PreviewAdapter extends BaseQuickAdapter<PurchasePreviewInfo, BaseViewHolder> {

    public final Context context;

    public PreviewAdapter(Context context, int layoutResId, List<PurchasePreviewInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasePreviewInfo item) {
        // Name and category share one line two spaces apart, for example "Bolt  Fasteners".
        helper.setText(R.id.quotation_preview_name, item.getGoods_name() + "  " + item.getCate_name());
        // For example, a quantity of "20" shows as "数量：20".
        helper.setText(R.id.quotation_preview_quantity, "数量：" + item.getQuantity());
    }
}
