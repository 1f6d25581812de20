/*
 * When run, scrolls the activity's goods_recycler list horizontally by its own width, so one full
 * page of product images moves past.
 */
package com.elbevia.hardware.ui.store;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.hardware.R;

/**
 * 商品图片翻到下一屏
 */
public class ShopDetailsCallback implements Runnable {

    private final Activity activity;

    public ShopDetailsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity's layout must contain goods_recycler; otherwise findViewById returns null
        // and the next line throws.
        RecyclerView recyclerView = activity.findViewById(R.id.goods_recycler);
        recyclerView.smoothScrollBy(recyclerView.getWidth(), 0);
    }
}
