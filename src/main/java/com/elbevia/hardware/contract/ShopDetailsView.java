/*
 * Screen contract for shop details, with one call that displays a ProveInfo.
 */
package com.elbevia.hardware.contract;

import com.elbevia.hardware.model.ProveInfo;

/**
 * 商家详情界面
 */
public interface ShopDetailsView {

    void showProveInfo(ProveInfo proveInfo);
}
