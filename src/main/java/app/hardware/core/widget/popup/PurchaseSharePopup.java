/*
 * Holds an activity, an anchor view and share data. Each show call builds a new PopShare that
 * shares only shareInfo's URL and is anchored to the view.
 */
package app.hardware.core.widget.popup;

import android.app.Activity;
import android.view.View;

import com.elbevia.hardware.entity.ShareInfo;
import com.elbevia.hardware.view.popupwindow.PopShare;

/**
 * 分享框：在 anchor 底部弹出 PopShare，分享 shareInfo 的链接到微信好友或朋友圈
 */
public class PurchaseSharePopup {

    private Activity activity;
    private View anchor;
    private ShareInfo shareInfo;

    public PurchaseSharePopup(Activity activity, View anchor, ShareInfo shareInfo) {
        this.activity = activity;
        this.anchor = anchor;
        this.shareInfo = shareInfo;
    }

    /**
     * @param withQq 是否显示 QQ 分享（PopShare 分享链接时总显示 QQ）
     */
    public void show(boolean withQq) {
        PopShare popShare = new PopShare(activity);
        // The first argument is null and only the URL comes from shareInfo, so shareInfo must not
        // be null.
        popShare.setData(null, shareInfo.getUrl());
        popShare.showPop(anchor, "2");
    }
}
