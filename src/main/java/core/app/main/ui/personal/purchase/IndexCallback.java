/*
 * Shows the purchase page banner from the ad list in the response. When that list is missing or
 * empty, it falls back to the header picture.
 */
package core.app.main.ui.personal.purchase;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.MerchandisePurchaseActivity;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.model.IndexBannerInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.hardware.core.util.LogUtil;

/**
 * 商品采购顶部的广告：有广告时轮播，没有时显示头部图片
 */
public class IndexCallback extends ResponseData {

    private final MerchandisePurchaseActivity activity;

    public IndexCallback(MerchandisePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        // A missing or unsuccessful reply returns early and leaves both views as they are.
        // Failures are only logged.
        if (data == null || !data.isSuccess()) {
            return;
        }
        // Gson returns null when the response has no list entry, and that is then treated as no
        // ads.
        List<IndexBannerInfo> ads = new Gson().fromJson(data.getData().getAsJsonObject().get("list"),
                new TypeToken<List<IndexBannerInfo>>() {
                }.getType());
        boolean none = ads == null || ads.isEmpty();
        // Exactly one of the header picture and the pager is visible at any time.
        activity.headerImage.setVisibility(none ? View.VISIBLE : View.GONE);
        activity.cycleViewPager.setVisibility(none ? View.GONE : View.VISIBLE);
        if (!none) {
            activity.banner.setData(ads);
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
    }

    @Override
    public void onComplete() {
    }
}
