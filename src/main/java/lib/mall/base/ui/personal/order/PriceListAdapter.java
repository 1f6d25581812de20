/*
 * Shows each price tier with its name, price and discount.
 */
package lib.mall.base.ui.personal.order;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.GoodsPriceInfo;

import java.util.List;

/**
 * 调价页的价格列表
 */
public class PriceListAdapter extends BaseQuickAdapter<GoodsPriceInfo.ListBean, BaseViewHolder> {

    /**
     * Only the layout and the data are passed on to the base adapter.
     */
    public PriceListAdapter(Context context, int layoutResId, List<GoodsPriceInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsPriceInfo.ListBean item) {
        // Discount "8" and price "12" show as "（8折）" and "￥12"; values are shown as they come,
        // without formatting.
        helper.setText(R.id.tv_name_pricing, item.getName())
                .setText(R.id.tv_price_pricingitem, "￥" + item.getPrice())
                .setText(R.id.tv_discount_pricingitem, "（" + item.getDiscount() + "折）");
    }
}
