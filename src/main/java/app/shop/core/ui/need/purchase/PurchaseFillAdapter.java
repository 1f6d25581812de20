/*
 * Binds one inquiry item per row: six text fields, the item's pictures and a delete button. Each
 * field gets a fresh GoodsTextWatcher from the activity, and the previous watcher is kept in the
 * view's tag so it can be removed when the row is rebound. Pictures are bound by the activity.
 * Delete taps reach the adapter's child-click listener.
 */
package app.shop.core.ui.need.purchase;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewTheActivity;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;

import java.util.List;

/**
 * 询价单的商品行：六个输入框（可编辑时改动写回商品）、商品图片和删除按钮
 */
public class PurchaseFillAdapter extends BaseQuickAdapter<PurchaseFillintheInfo, BaseViewHolder> {

    private final PurchasePreviewTheActivity activity;

    public PurchaseFillAdapter(PurchasePreviewTheActivity activity, int layoutResId, List<PurchaseFillintheInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseFillintheInfo item) {
        // Subtracts header rows so the position indexes the data list. Example: with one header,
        // adapter position 3 is item 2.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Order must match activity.editTextIds: name, sku, unit, quantity, remark, then weight.
        // The loop runs over the ids, so more than six ids would overrun this array.
        String[] values = {item.getGoodsName(), item.getSku(), item.getUnit(), item.getQuantity(), item.getRemark(),
                item.getWeight()};
        for (int i = 0; i < activity.editTextIds.length; i++) {
            EditText edit = helper.getView(activity.editTextIds[i]);
            // The old watcher is removed before setText, so filling a recycled row does not write
            // this item's text into the item the row showed before.
            if (edit.getTag() instanceof PurchasePreviewTheActivity.GoodsTextWatcher) {
                edit.removeTextChangedListener((PurchasePreviewTheActivity.GoodsTextWatcher) edit.getTag());
            }
            edit.setText(values[i]);
            // Fields are editable only when iseditor is "1"; any other value, including null,
            // disables them.
            edit.setEnabled("1".equals(item.getIseditor()));
            // The watcher is an inner instance of the activity and records the field index and
            // item position.
            PurchasePreviewTheActivity.GoodsTextWatcher watcher = activity.new GoodsTextWatcher(helper, i, position);
            edit.addTextChangedListener(watcher);
            edit.setTag(watcher);
        }
        activity.bindGoodsImages(helper, item, position);
        // This registers the button id that GoodsItemChildClickListener reacts to.
        helper.addOnClickListener(R.id.btn_purchase_fillin_delete_goods);
    }
}
