/*
 * Refreshes the badge on the quotation management entry from the accepted count in the response.
 */
package core.app.main.ui.personal.purchase;

import android.view.View;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.MerchandisePurchaseActivity;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.widget.YCRedDotView;
import com.google.gson.JsonObject;

import app.hardware.core.util.LogUtil;

/**
 * 回到商品采购时刷新报价管理入口的红点：已采纳的报价单数，为 0 时不显示
 */
public class ResumeCallback extends ResponseData {

    private final MerchandisePurchaseActivity activity;

    public ResumeCallback(MerchandisePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        if (data == null || !data.isSuccess()) {
            return;
        }
        JsonObject counts = data.getData().getAsJsonObject();
        // A missing accepted field counts as 0, which hides the badge.
        int accepted = counts.has("accepted") ? counts.get("accepted").getAsInt() : 0;
        // The badge is created and attached to the entry only once, then reused on later replies.
        if (activity.quotationRedDot == null) {
            activity.quotationRedDot = new YCRedDotView(activity, null);
            activity.quotationRedDot.setTargetView(activity.findViewById(R.id.layout_merchandise_quotation));
        }
        activity.quotationRedDot.setText(String.valueOf(accepted));
        // With accepted at 3 the badge shows "3". With 0 it gets the text "0" but stays hidden.
        activity.quotationRedDot.setVisibility(accepted > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
    }

    @Override
    public void onComplete() {
    }
}
