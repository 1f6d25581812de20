/*
 * Binds one purchase goods row: six editable text fields, an edit lock, a delete button and the
 * images. Text changes go to the activity's GoodsTextWatcher along with the row's list position.
 * The item child click listener handles the delete tap, and the activity's bindImages fills the
 * images.
 */
package app.main.adapter.purchase;

import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchaseDetailsActivity;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;

import java.util.List;

/**
 * 采购单的一个商品：名称、货号、单位、需求量、备注、重量（可编辑时可改）和商品图片；草稿或未收到报价时可删除
 */
public class PurchaseGoodsAdapter extends BaseQuickAdapter<PurchaseFillintheInfo, BaseViewHolder> {

    public final PurchaseDetailsActivity activity;

    public PurchaseGoodsAdapter(PurchaseDetailsActivity activity, int layoutResId, List<PurchaseFillintheInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseFillintheInfo item) {
        // indexOf returns the first equal element, so two equal items would both bind with the
        // first one's position.
        int position = getData().indexOf(item);
        String[] values = {item.getGoodsName(), item.getSku(), item.getUnit(), item.getQuantity(), item.getRemark(),
                item.getWeight()};
        for (int i = 0; i < values.length; i++) {
            // editTextIds must hold at least six view ids in the order of values. Each id also
            // serves as the tag key for that field's watcher.
            EditText editText = helper.getView(activity.editTextIds[i]);
            Object oldWatcher = editText.getTag(activity.editTextIds[i]);
            if (oldWatcher instanceof TextWatcher) {
                // The recycled view's old watcher is removed before setText, and the new one is
                // added after it, so the new text is never reported against the wrong row's
                // position.
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            editText.setText(values[i]);
            editText.setEnabled("1".equals(item.getIseditor()));
            TextWatcher watcher = activity.new GoodsTextWatcher(helper, i, position);
            editText.addTextChangedListener(watcher);
            editText.setTag(activity.editTextIds[i], watcher);
        }
        String status = PurchaseDetailsActivity.statusOf(activity);
        helper.setVisible(R.id.tv_goods_delete, "0".equals(status) || "0".equals(PurchaseDetailsActivity.isOfferOf(activity)));
        helper.addOnClickListener(R.id.tv_goods_delete);
        PurchaseDetailsActivity.bindImages(activity, helper, item, position);
    }
}
