/*
 * Binds one inquiry picture row: loads the image, fills three editable text fields, shows the
 * category name and registers the category view for child clicks. Edits go to the activity's
 * PictureTextWatcher with the row's list position, and the item child click listener handles the
 * category tap.
 */
package app.main.adapter.purchase;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchaseDetailsActivity;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.List;

import app.hardware.core.util.ImageLoader;

/**
 * 采购单的一张询价图片：图片、描述、备注、数量（可编辑时可改）和分类（点选）
 */
public class PurchasePictureAdapter extends BaseQuickAdapter<PurchasePreviewInfo, BaseViewHolder> {

    public final PurchaseDetailsActivity activity;

    public PurchasePictureAdapter(PurchaseDetailsActivity activity, int layoutResId, List<PurchasePreviewInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasePreviewInfo item) {
        int position = getData().indexOf(item);
        ImageLoader.load(activity, (ImageView) helper.getView(R.id.iv_purchase_picture), item.getFile_path());
        String[] values = {item.getGoods_name(), item.getRemark(), item.getQuantity()};
        for (int i = 0; i < values.length; i++) {
            // textIds must hold at least three view ids, for goods name, remark and quantity in
            // that order.
            EditText editText = helper.getView(activity.textIds[i]);
            // The watcher lives in the view's plain tag, so nothing else may use that tag on these
            // fields. Removing it before setText keeps the old row's watcher from seeing the new
            // text.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            editText.setText(values[i]);
            editText.setEnabled("1".equals(item.getIseditor()));
            TextWatcher watcher = activity.new PictureTextWatcher(helper, i, position);
            editText.setTag(watcher);
            editText.addTextChangedListener(watcher);
        }
        helper.setText(R.id.tv_purchase_category, item.getCate_name());
        helper.addOnClickListener(R.id.tv_purchase_category);
    }
}
