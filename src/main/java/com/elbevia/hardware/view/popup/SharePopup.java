/*
 * Opens the PopShare popup anchored at the given view, with a store page link built from the store
 * id; a null store appends no id.
 */
package com.elbevia.hardware.view.popup;

import android.app.Activity;
import android.view.View;

import com.elbevia.hardware.model.StoreInfo;
import com.elbevia.hardware.view.popupwindow.PopShare;

/**
 * 分享店铺：分享框分享店铺页的链接
 */
public class SharePopup {

    /**
     * All the work happens in the constructor, and the instance keeps no state.
     */
    public SharePopup(Activity activity, View view, StoreInfo storeInfo) {
        PopShare share = PopShare.getInstance(activity);
        share.setData(null, "http://hardware-mall.example/index.php?app=store&id="
                + (storeInfo == null ? "" : storeInfo.getStore_id()));
        share.showPop(view, "2");
    }
}
