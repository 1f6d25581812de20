/*
 * Shows stock goods as rows with an image, name, price and store name. getView inflates
 * item_order_goods_stock only for a fresh row and caches its views in a ViewHold on the row's tag.
 * It loads the item's default image through VolleyUtil and binds two listeners that carry the same
 * item. Both the row and its cart icon open GoodsDetailActivity with the item's goods_id; the
 * "car" extra is "" from the row and "car" from the icon, so the detail screen can tell which was
 * tapped. The launch casts the Context to Activity, so the adapter must be built with one.
 */
package com.elbevia.hardware.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.OrderStockInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class OrderStockAdapter extends BaseAdapter {

    private final String TAG = OrderStockAdapter.class.getSimpleName();

    private List<OrderStockInfo> orderStockList;
    private Context context;
    public OrderStockAdapter(Context context, List<OrderStockInfo> orderStockList) {
        this.context = context;
        this.orderStockList = orderStockList;
        // Logging the size dereferences the list, so a null list fails here at construction rather
        // than later in getCount.
        Log.d(TAG,"列表长度===》"+orderStockList.size());
    }

    /**
     * Replaces the list and logs its size without notifying the ListView; the caller has to call
     * notifyDataSetChanged, and the list must be non-null.
     */
    public void setData(List<OrderStockInfo> orderStockList) {
        this.orderStockList = orderStockList;
        Log.d(TAG,"列表长度===》"+orderStockList.size());
    }
    @Override
    public int getCount() {
        return orderStockList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderStockList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @SuppressLint("NewApi") @Override
    public View getView(int  position, View convertView, ViewGroup parent) {
        ViewHold vh=null;
        if(convertView == null){
            convertView=ResourcesUtil.getView(context,R.layout.item_order_goods_stock);
            vh=new ViewHold();
            vh.goods_list_iv=(ImageView) convertView.findViewById(R.id.goods_list_iv);
            vh.goods_car_iv=(ImageView) convertView.findViewById(R.id.goods_car_iv);
            vh.goods_name_tv=(TextView) convertView.findViewById(R.id.goods_name_tv);
            vh.goods_price_tv=(TextView) convertView.findViewById(R.id.goods_price_tv);
            vh.goods_company_tv=(TextView) convertView.findViewById(R.id.goods_company_tv);
            convertView.setTag(vh);
        }else{

            vh=(ViewHold) convertView.getTag();
        }
        // The item is read by position, so the position must be below the size of the list given
        // most recently.
        OrderStockInfo info=orderStockList.get(position);

        // Items that MatchUtil.isEmpty rejects leave the recycled row's old texts and listeners in
        // place.
        if(!MatchUtil.isEmpty(info)){

            VolleyUtil.setImage(vh.goods_list_iv,info.getDefault_image(),200,200);
            vh.goods_name_tv.setText(info.getGoods_name());
            vh.goods_price_tv.setText(info.getPrice());
            vh.goods_company_tv.setText(info.getStore_name());
            // The cart icon has its own listener, so a tap on it is handled by the icon and does
            // not also fire the row's listener.
            convertView.setOnClickListener(new MyOnClickListener(info,""));
            vh.goods_car_iv.setOnClickListener(new MyOnClickListener(info,"car"));
        }
        return convertView;
    }

    public class ViewHold {
        ImageView goods_list_iv;
        ImageView goods_car_iv;
        TextView goods_name_tv;
        TextView goods_price_tv;
        TextView goods_company_tv;
    }
    private class MyOnClickListener implements View.OnClickListener {
        private OrderStockInfo info;
        /**
         * Marker passed on as the "car" extra: "" for the row, "car" for the cart icon.
         */
        private String car;

        public MyOnClickListener(OrderStockInfo info,String car) {
            this.info = info;
            this.car=car;
        }

        @Override
        public void onClick(View v) {
            // Each tap builds a new explicit intent from the item stored when the row was last
            // bound.
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id",info.getGoods_id());
            intent.putExtra("car",car);
            ((Activity) context).startActivity(intent);

        }
    }

}
