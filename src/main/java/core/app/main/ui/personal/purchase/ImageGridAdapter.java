/*
 * Binds picture paths to grid cells. An empty path shows the add picture instead of loading an
 * image.
 */
package core.app.main.ui.personal.purchase;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;

import java.util.List;

import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;

/**
 * 图片表格：每格一张图和删除图标，空路径为添加图
 */
public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public final Context context;

    public ImageGridAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        ImageView imageView = helper.getView(R.id.siv_item);
        if (!StringUtils.isEmpty(path)) {
            ImageLoader.load(context, imageView, path);
        } else {
            imageView.setImageResource(R.drawable.purchase_store_tianjia);
        }
        // The delete icon is hidden on the add cell, so only real pictures can be removed.
        helper.setVisible(R.id.iv_del, !StringUtils.isEmpty(path));
        // Registering both views sends delete taps and picture taps to the item child click
        // listener, where the view id tells them apart.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.siv_item);
    }
}
