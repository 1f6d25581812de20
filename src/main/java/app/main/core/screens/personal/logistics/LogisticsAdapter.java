/*
 * Adapter that fills one logistics point per row: consignee, mobile phone, arrival logistics and
 * the final destination.
 */
package app.main.core.screens.personal.logistics;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.LogisticsInfo;

import java.util.List;

/**
 * 物流点列表行：收货人、电话、抵达物流和最终目的地
 */
public class LogisticsAdapter extends BaseQuickAdapter<LogisticsInfo.ListBean, BaseViewHolder> {

    public LogisticsAdapter(Context context, int layoutResId, List<LogisticsInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsInfo.ListBean item) {
        // The destination is the region name followed directly by the street address with no
        // separator between them. For example, region "AB" and address "12" are shown as "AB12".
        helper.setText(R.id.tv_logistics_point_consignee, item.getConsignee())
                .setText(R.id.tv_logistics_point_phone, item.getPhone_mob())
                .setText(R.id.tv_logistics_point_arrival, item.getArrival_logistics())
                .setText(R.id.tv_logistics_point_address, item.getRegion_name() + item.getAddress());
    }
}
