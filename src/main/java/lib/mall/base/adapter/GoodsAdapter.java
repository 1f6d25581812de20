/*
 * Orders goods lists through OrderGoodsListAdapter with no added behaviour.
 */
package lib.mall.base.adapter;

import android.content.Context;

import com.elbevia.hardware.adapter.OrderGoodsListAdapter;
import com.elbevia.hardware.model.OrderGoodsInfo;

import java.util.List;

/**
 * 订单商品列表：即 OrderGoodsListAdapter
 */
public class GoodsAdapter extends OrderGoodsListAdapter {

    /**
     * Passes the context and list straight to the parent adapter.
     */
    public GoodsAdapter(Context context, List<OrderGoodsInfo> dataList) {
        super(context, dataList);
    }
}
