/*
 * Fills the pricing screen's list from a data reply. The reply is parsed into GoodsPriceInfo, its
 * list is appended to the activity's priceItems, and the activity's priceAdapter is told to
 * redraw. context() hands the activity to the base listener.
 */
package lib.mall.base.ui.personal.order;

import android.content.Context;

import com.google.gson.JsonObject;
import com.elbevia.hardware.activity.personalcenter.order.PricingActivity;
import com.elbevia.hardware.entity.GoodsPriceInfo;
import com.elbevia.hardware.utils.JsonUtil;

import lib.mall.base.request.DataReplyListener;

/**
 * 价格列表返回：放进调价页的列表
 */
public class PriceResponseHandler extends DataReplyListener {

    private final PricingActivity activity;

    public PriceResponseHandler(PricingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Context context() {
        return activity;
    }

    @Override
    protected void onData(JsonObject data) {
        // Items are appended, not replaced, so each reply adds to the rows already present.
        activity.priceItems.addAll(JsonUtil.json2Obj(data.toString(), GoodsPriceInfo.class).getList());
        activity.priceAdapter.notifyDataSetChanged();
    }
}
