/*
 * Binds each goods line of a purchase order. Name, quantity with unit and remark are set here;
 * then the activity's bindGoodsItem finishes the rest of the row.
 */
package app.hardware.core.adapter.personal.purchase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchasingInformationActivity;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;

import java.util.List;

/**
 * 采购单的商品行：名称、数量和单位、备注，图片横排可左右翻
 */
public class PurchaseGoodsAdapter extends BaseQuickAdapter<PurchaseFillintheInfo, BaseViewHolder> {

    private final PurchasingInformationActivity activity;

    public PurchaseGoodsAdapter(PurchasingInformationActivity activity, int layoutResId, List<PurchaseFillintheInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseFillintheInfo item) {
        helper.setText(R.id.tv_purchase_goods_name, item.getGoodsName());
        // A null unit is dropped, so quantity 10 shows "10", and with unit "pcs" shows "10pcs".
        helper.setText(R.id.tv_purchase_goods_quantity, item.getQuantity() + (item.getUnit() == null ? "" : item.getUnit()));
        helper.setText(R.id.tv_purchase_goods_remark, item.getRemark());
        // Called last, after the text fields are set, with the same holder and item.
        activity.bindGoodsItem(helper, item);
    }
}
