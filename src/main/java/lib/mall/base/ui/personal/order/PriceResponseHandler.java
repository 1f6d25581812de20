package lib.mall.base.ui.personal.order;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.activity.personalcenter.order.PricingActivity;
import com.elbevia.hardware.entity.GoodsPriceInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.AppUtil;

/**
 * 价格列表返回：放进调价页的列表
 */
public class PriceResponseHandler implements Response.Listener<JsonObject> {

    private final PricingActivity activity;

    public PriceResponseHandler(PricingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                VolleyUtil.showErrorToast(activity, info);
                return;
            }
            activity.priceItems.addAll(JsonUtil.json2Obj(info.getData().toString(), GoodsPriceInfo.class).getList());
            activity.priceAdapter.notifyDataSetChanged();
        } finally {
            AppUtil.dismissLoading();
        }
    }
}
