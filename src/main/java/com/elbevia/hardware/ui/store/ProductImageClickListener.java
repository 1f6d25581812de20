/*
 * Shows the tapped product image at full width in a title-less dialog that closes when the image
 * is tapped.
 */
package com.elbevia.hardware.ui.store;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.entity.CommodityImages;

import app.hardware.core.util.ImageLoader;

/**
 * 点击商品图片：在对话框里显示大图
 */
public class ProductImageClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final Activity activity;

    public ProductImageClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for an out-of-range position; both that and an image with no
        // path return without opening a dialog.
        CommodityImages image = (CommodityImages) adapter.getItem(position);
        if (image == null || image.getFile_path() == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(activity);
        // With adjusted bounds and WRAP_CONTENT height, the view takes its height from the image's
        // aspect ratio at full width.
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoader.load(activity, imageView, image.getFile_path());
        dialog.show();
    }
}
