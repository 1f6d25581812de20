/*
 * Binds one inquiry picture per row: three text fields, the category label and the picture. It
 * uses the same watcher-swap scheme as PurchaseFillAdapter, with the activity's
 * PurchaseEditWatcher, so edits in editable rows go back through the activity. The picture and the
 * category label are registered for child clicks, which ItemChildClickListener handles.
 */
package app.shop.core.ui.need.purchase;

import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewPictureActivity;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.List;

import app.hardware.core.util.ImageLoader;

/**
 * 询价单的图片行：图片、分类和三个输入框（名称、备注、数量；可编辑时改动写回该行）
 */
public class PurchasePreviewAdapter extends BaseQuickAdapter<PurchasePreviewInfo, BaseViewHolder> {

    private final PurchasePreviewPictureActivity activity;

    public PurchasePreviewAdapter(PurchasePreviewPictureActivity activity, int layoutResId, List<PurchasePreviewInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasePreviewInfo item) {
        // Position without header rows, so it matches the index of the bound item in the data
        // list.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Order must match activity.editTextIds: name, remark, then quantity. There must be at
        // most three ids.
        String[] values = {item.getGoods_name(), item.getRemark(), item.getQuantity()};
        for (int i = 0; i < activity.editTextIds.length; i++) {
            EditText edit = helper.getView(activity.editTextIds[i]);
            // Detaching the tagged watcher before setText keeps a recycled row from writing into
            // another row's item.
            if (edit.getTag() instanceof PurchasePreviewPictureActivity.PurchaseEditWatcher) {
                edit.removeTextChangedListener((PurchasePreviewPictureActivity.PurchaseEditWatcher) edit.getTag());
            }
            edit.setText(values[i]);
            // The row is editable only when iseditor equals "1".
            edit.setEnabled("1".equals(item.getIseditor()));
            PurchasePreviewPictureActivity.PurchaseEditWatcher watcher = activity.new PurchaseEditWatcher(helper, i, position);
            edit.addTextChangedListener(watcher);
            edit.setTag(watcher);
        }
        // The category label shows cate_name. Tapping it is handled separately from the text
        // fields.
        helper.setText(R.id.text_purchase_category, item.getCate_name());
        // The picture is loaded from file_path.
        ImageLoader.load(activity, (ImageView) helper.getView(R.id.image_purchase_picture), item.getFile_path());
        // Both ids are the ones ItemChildClickListener checks.
        helper.addOnClickListener(R.id.image_purchase_picture);
        helper.addOnClickListener(R.id.text_purchase_category);
    }
}
