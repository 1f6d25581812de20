/*
 * Shows one product image per row by loading its file_path through ImageLoader, and registers the
 * image view as a child so a tap goes to the adapter's OnItemChildClickListener, such as
 * ProductImageClickListener.
 */
package com.elbevia.hardware.ui.store;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.CommodityImages;

import java.util.List;

import app.hardware.core.util.ImageLoader;

/**
 * 商家的商品图片：一张图一项，点击图片交给 OnItemChildClickListener
 */
public class ProductImageAdapter extends BaseQuickAdapter<CommodityImages, BaseViewHolder> {

    private final Context context;

    public ProductImageAdapter(Context context, int layoutResId, List<CommodityImages> data) {
        super(layoutResId, data);
        // ImageLoader needs this Context for each load in convert.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityImages item) {
        ImageView imageView = holder.getView(R.id.iv_product_image);
        ImageLoader.load(context, imageView, item.getFile_path());
        holder.addOnClickListener(R.id.iv_product_image);
    }
}
