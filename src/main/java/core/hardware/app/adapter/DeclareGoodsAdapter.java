/*
 * Goods list adapter for the declaration confirm page that passes the context and goods straight
 * to GoodsInformationAdapter.
 */
package core.hardware.app.adapter;

import android.content.Context;

import com.elbevia.hardware.adapter.GoodsInformationAdapter;
import com.elbevia.hardware.model.GoodsInformationInfo;

import java.util.List;

/**
 * 申报确认页的商品列表
 */
public class DeclareGoodsAdapter extends GoodsInformationAdapter {

    public DeclareGoodsAdapter(Context context, List<GoodsInformationInfo> goodsList) {
        super(context, goodsList);
    }
}
