/*
 * Lists logistics records, each showing its time and its content text.
 */
package lib.mall.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.OrderLogisticsInfo;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 物流记录列表：时间与内容
 */
public class LogisticsAdapter extends BaseAdapter {

    /**
     * Used only to create new row views.
     */
    private final Context context;
    /**
     * Held by reference, so adding to this list and calling notifyDataSetChanged shows new rows,
     * as LogisticsResponseHandler does.
     */
    private final List<OrderLogisticsInfo> list;

    public LogisticsAdapter(Context context, List<OrderLogisticsInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; both text fields are set again below, so no old text is left.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_logistics);
        }
        OrderLogisticsInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time_logistics)).setText(info.getTime());
        ((TextView) convertView.findViewById(R.id.tv_context_logistics)).setText(info.getContext());
        return convertView;
    }
}
