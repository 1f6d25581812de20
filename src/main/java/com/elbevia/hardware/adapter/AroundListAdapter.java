/*
 * Feeds a list view with goods rows, each showing a picture, a name and a price, and opens the
 * goods detail screen when a row is tapped. getCount, getItem and getView all read the same
 * goodsList, which setData replaces. Rows are reused through the ViewHold kept in each row's tag,
 * and each non-empty item gets a fresh MyOnClickListener bound to it.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 车周边
 */
public class AroundListAdapter extends BaseAdapter {
    private final String TAG = AroundListAdapter.class.getSimpleName();
    private Context context;
    private List<CarGoodsInfo> goodsList;

    public AroundListAdapter(Context context, List<CarGoodsInfo> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the list view
     * to redraw.
     */
    public void setData(List<CarGoodsInfo> goodsList) {
        this.goodsList = goodsList;

    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold vh;
        // A null convertView means a new row: it is built from item_seller_goods through
        // ResourcesUtil.getView, and its three child views are cached in the tag so that reused
        // rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_seller_goods);
            vh = new ViewHold();
            vh.img_iv = (ImageView) convertView.findViewById(R.id.img_iv);
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            vh.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        CarGoodsInfo info = goodsList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            String picUrl = info.getDefault_image();
            VolleyUtil.setImage(vh.img_iv, picUrl);
            vh.name_tv.setText(info.getGoods_name());
            // The price is shown after a yuan sign, so a price of 12.5 reads "￥12.5".
            vh.price_tv.setText("￥" + info.getPrice());
            // The listener is given an empty string, so the detail screen always receives "" as
            // its car extra from this list.
            convertView.setOnClickListener(new MyOnClickListener(info, ""));
        }
        return convertView;
    }

    private class MyOnClickListener implements View.OnClickListener {
        private CarGoodsInfo info;

        private String car;

        public MyOnClickListener(CarGoodsInfo info,String car) {
            this.info = info;
            this.car=car;
        }

        @Override
        public void onClick(View v) {
            // context must be an Activity, because the start call below casts it.
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id", info.getGoods_id());
            intent.putExtra("car",car);
            ((Activity) context).startActivity(intent);
        }
    }

    public class ViewHold {
        ImageView img_iv;
        TextView name_tv;
        TextView price_tv;
    }

}
