/*
 * Lists the goods of an order: image, name, quantity with an "X" prefix, price with a currency
 * sign, and the specification text. getView reuses recycled rows through a ViewHold stored in the
 * view's tag. For the specification it builds a new TextView on each bind and puts it into a
 * container layout in place of the old one. setData swaps the backing list without notifying, so
 * the caller must refresh the ListView.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.OrderGoodsInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class OrderGoodsListAdapter extends BaseAdapter {
    private final String TAG = OrderGoodsListAdapter.class.getSimpleName();
    private Context context;
    private List<OrderGoodsInfo> dataList;

    public OrderGoodsListAdapter(Context context, List<OrderGoodsInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list reference only; nothing redraws until the adapter is notified.
     */
    public void setData(List<OrderGoodsInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both branches assign vh, so the null start never reaches the binding code.
        ViewHold vh = null;
        // Only new rows are inflated and looked up; recycled rows return their cached holder from
        // the tag.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_orderdetail_goods);
            vh = new ViewHold();

        vh.header_iv = (ImageView) convertView.findViewById(R.id.header_iv);
                vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
                vh.content_ll = (LinearLayout) convertView.findViewById(R.id.content_ll);
                vh.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
                vh.fee_tv = (TextView) convertView.findViewById(R.id.fee_tv);

            //OrderGoodsListAdapter.ViewHold对象与convertView相关联
            convertView.setTag(vh);
        } else {

            //取出与convertView相关联的ViewHolder对象
                vh = (OrderGoodsListAdapter.ViewHold) convertView.getTag();
        }

            //实现数据填充
            //获取list数据项
        OrderGoodsInfo info = dataList.get(position);
        // Empty items are skipped, so a recycled row keeps the previous good's image and text.
        if(!MatchUtil.isEmpty(info)){
            // Hands the image URL to VolleyUtil with a requested size of 100 by 100.
            VolleyUtil.setImage(vh.header_iv,info.getGoods_image(),100,100);
            vh.name_tv.setText(info.getGoods_name());
            // Quantity and price are text-joined, e.g. quantity 3 and price 9.9 display as X3 and
            // ¥9.9.
            vh.count_tv.setText("X"+info.getQuantity());
            vh.fee_tv.setText("¥"+info.getPrice());

            String specification = info.getSpecification();
            // The specification TextView wraps its content, so it takes only the space its text
            // needs inside content_ll.
            ViewGroup.LayoutParams tvParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv =   new TextView(context);
            tv.setLayoutParams(tvParams);
            tv.setText(specification);
            // Clearing first is needed because a recycled row still holds the specification
            // TextView added for its earlier position; without it, texts would pile up.
            vh.content_ll.removeAllViews();
            vh.content_ll.addView(tv);//将新增的TextView控件，添加到数据内容显示控件中
        }
        return convertView;
    }


    /**
     * Caches one row's views, including the container that receives the specification TextView.
     */
    public class ViewHold {
        ImageView header_iv;
        TextView name_tv;
        TextView count_tv;
        TextView fee_tv;
        LinearLayout content_ll;

    }
}
