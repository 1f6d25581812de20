/*
 * Binds each goods line of a quotation: its name, its quantity followed by its unit, how many
 * quotation images are attached, and an editable unit price. The price field is wired through
 * FillinAdapter.bindPrice with a callback into the PictureView, so the total is recalculated.
 */
package app.core.main.ui.purchase.offer;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;

import java.util.List;

import app.client.core.ui.adapter.quotation.FillinAdapter;
import app.core.main.contract.PictureView;

/**
 * 报价的商品行：名称、数量，填写单价（改动后重算合计），已加的报价图片张数；点行加报价图片
 */
public class QuotationGoodsAdapter extends BaseQuickAdapter<PurchaseFillintheInfo, BaseViewHolder> {

    public final PictureView view;

    public QuotationGoodsAdapter(PictureView view, int layoutResId, List<PurchaseFillintheInfo> data) {
        super(layoutResId, data);
        this.view = view;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchaseFillintheInfo item) {
        helper.setText(R.id.tv_quotation_goods_name, item.getGoodsName());
        // A null unit is left off, so quantity 5 with unit "box" shows "5box" and with no unit
        // shows "5".
        helper.setText(R.id.tv_quotation_goods_quantity, item.getQuantity() + (item.getUnit() == null ? "" : item.getUnit()));
        // A null image list counts as 0 images, giving "报价图片 0 张".
        int images = item.getQuotationImages() == null ? 0 : item.getQuotationImages().size();
        helper.setText(R.id.tv_quotation_goods_images, "报价图片 " + images + " 张");
        // bindPrice receives this row's price field and item, plus a Runnable that calls
        // calculateTotalPrice on the PictureView given to the constructor.
        FillinAdapter.bindPrice((EditText) helper.getView(R.id.et_quotation_price), item, new Runnable() {
            @Override
            public void run() {
                view.calculateTotalPrice();
            }
        });
    }
}
