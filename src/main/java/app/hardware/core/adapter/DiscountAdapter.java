/*
 * Row adapter for a member's per-spec goods discounts, reusing SetDiscountsAdapter; bind passes
 * the user name, real name and deal balance to its setData.
 */
package app.hardware.core.adapter;

import android.content.Context;

import com.elbevia.hardware.adapter.SetDiscountsAdapter;
import com.elbevia.hardware.model.SearchDiscountInfo;

import java.util.List;

/**
 * 会员商品各规格折扣的行（即 SetDiscountsAdapter）
 */
public class DiscountAdapter extends SetDiscountsAdapter {

    public DiscountAdapter(Context context, List<SearchDiscountInfo> searchList) {
        super(context, searchList);
    }

    public void bind(String userName, String realName, String dealBalance) {
        setData(userName, realName, dealBalance);
    }
}
