/*
 * Shows source goods as rows with an image, name, price and buy button; tapping buy opens
 * GoodsDetailActivity for that item's goods_id. The constructor stores the uid and builds one
 * PopGoodsDetailBuy from the context and uid. The list given to the constructor or setData is read
 * by position, and row views are recycled through a ViewHold tag. The listener casts context to
 * Activity, so the adapter must be built with an Activity.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.SourceGoodsInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.popupwindow.PopGoodsDetailBuy;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class SourceGoodsListAdapter extends BaseAdapter {
    private final String TAG = SourceGoodsListAdapter.class.getSimpleName();
    private Context context;      // 上下文对象;
    private List<SourceGoodsInfo> dataList;
    private String uid;

    private PopGoodsDetailBuy popGoodsDetailBuy;

    public SourceGoodsListAdapter(Context context, List<SourceGoodsInfo> dataList, String uid) {
        this.context = context;
        this.dataList = dataList;
        this.uid = uid;

        // Built once for the whole adapter rather than once per row.
        popGoodsDetailBuy = new PopGoodsDetailBuy(context, uid);
    }

    /**
     * Only swaps the reference; notifyDataSetChanged is still needed before the list view shows
     * the new items.
     */
    public void setData(List<SourceGoodsInfo> dataList) {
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
        ViewHold vh = null;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_source_goods);
            vh = new ViewHold();

            vh.goods_header_iv = (ImageView) convertView .findViewById(R.id.goods_header_iv);
            vh.goods_name_tv = (TextView) convertView .findViewById(R.id.goods_name_tv);
            vh.goods_price_tv = (TextView) convertView .findViewById(R.id.goods_price_tv);
            vh.buy_btn = (Button) convertView .findViewById(R.id.buy_btn);

            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        SourceGoodsInfo info = dataList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            String picUrl = info.getDefault_image();
                // Requests the item's default image at 100 by 100 for this row's ImageView.
                VolleyUtil.setImage(vh.goods_header_iv, picUrl, 100, 100);
            vh.goods_name_tv.setText(info.getGoods_name());
            // The price is shown unformatted after a yuan sign, so a price of "12.50" reads
            // "¥12.50".
            vh.goods_price_tv.setText("¥" + info.getPrice());

            // A fresh listener on each bind keeps a recycled row's button tied to the goods it
            // currently shows.
            vh.buy_btn.setOnClickListener(new myListener(info));
        }

        return convertView;
    }

    public class myListener implements View.OnClickListener {
        SourceGoodsInfo info;

        public myListener(SourceGoodsInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // The "car" extra always carries the fixed string "car" for launches from this list,
            // alongside the goods id.
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id", info.getGoods_id());
            intent.putExtra("car", "car");

            ((Activity) context).startActivity(intent);
        }
    }

    /**
     * Caches the row's image, two texts and button so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHold {
        ImageView goods_header_iv;
        TextView goods_name_tv;
        TextView goods_price_tv;
        Button buy_btn;
    }

}
