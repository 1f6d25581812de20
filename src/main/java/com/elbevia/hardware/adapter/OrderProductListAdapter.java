/*
 * Lists the product lines of one order, with every row showing the same shop name and an
 * order-state code given at construction. getView inflates item_order_product only for a fresh row
 * and keeps its child views in a ViewHold stored as the row's tag. It then fills the row from the
 * CarGoodsInfo at that position. The state code picks the status text and the button label. A tap
 * on the button goes through MyOnClickListener to btnTwolistener, which opens OrderEvalueActivity
 * for a result when the code is "4"; that call casts the Context to Activity, so the adapter must
 * be built with one.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.order.OrderEvalueActivity;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class OrderProductListAdapter extends BaseAdapter {

    private final String TAG = OrderListAdapter.class.getSimpleName();
    private List<CarGoodsInfo> dataList;
    /**
     * Order-state code compared as a string against "1", "2", "3", "4" and "0"; any other value
     * sets neither status text nor button label, so a recycled row keeps the ones from its last
     * item.
     */
    private String type;

    private Context context;
    private String shopName;
    public OrderProductListAdapter(Context context, List<CarGoodsInfo> dataList,String type,String shopName) {
        this.context = context;
        this.dataList = dataList;
        this.type=type;
        this.shopName=shopName;
    }

    /**
     * Swaps the list reference without notifying the ListView, so the caller has to call
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<CarGoodsInfo> dataList) {
        this.dataList = dataList;
    }
    @Override
    public int getCount() {
        // The list must be non-null; an empty list simply yields no rows.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change when setData brings
        // a reordered list.
        return position ;
    }

    @Override
    public View getView(int  position, View convertView, ViewGroup parent) {
        ViewHold vh=null;
        // Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
        // cached in its tag, which skips the findViewById calls.
        if(convertView == null){
            convertView= ResourcesUtil.getView(context,R.layout.item_order_product);
            vh=new ViewHold();
            vh.tv_shop_name=(TextView) convertView.findViewById(R.id.tv_shop_name);
            vh.tv_status=(TextView) convertView.findViewById(R.id.tv_status);
            vh.order_goods_iv=(ImageView) convertView.findViewById(R.id.order_goods_iv);
            vh.order_goods_name_tv=(TextView) convertView.findViewById(R.id.order_goods_name_tv);
            vh.order_goods_spec_tv=(TextView) convertView.findViewById(R.id.order_goods_spec_tv);
            vh.order_goods_price_tv=(TextView) convertView.findViewById(R.id.order_goods_price_tv);
            vh.store_goods_num_tv=(TextView) convertView.findViewById(R.id.store_goods_num_tv);
            vh.btn_to_evalue=(Button) convertView.findViewById(R.id.btn_to_evalue);
            convertView.setTag(vh);
        }else{
            vh=(ViewHold) convertView.getTag();
        }
        CarGoodsInfo info=dataList.get(position);
        // When MatchUtil.isEmpty reports the item as empty, nothing is bound and the recycled row
        // keeps its previous item's text and listener.
        if(!MatchUtil.isEmpty(info)){

            vh.tv_shop_name.setText(shopName);
            VolleyUtil.setImage(vh.order_goods_iv,info.getGoods_image());
            vh.order_goods_name_tv.setText(info.getGoods_name());
            vh.order_goods_spec_tv.setText(info.getSku());
            // The price is shown with a yuan sign in front, e.g. a price of 12.50 is shown as
            // ￥12.50.
            vh.order_goods_price_tv.setText("￥"+info.getPrice());
            vh.store_goods_num_tv.setText(info.getQuantity());
            // Only codes "4" and "0" give the button a non-empty label; the first three codes
            // blank it, with "4" also showing the trade-success status and "0" clearing the
            // status.
            if("1".equals(type)){
                vh.tv_status.setText("等待买家付款");
                vh.btn_to_evalue.setText("");
            }else if("2".equals(type)){
                vh.tv_status.setText("等待卖家发货");
                vh.btn_to_evalue.setText("");
            }else if("3".equals(type)){
                vh.tv_status.setText("待收货");
                vh.btn_to_evalue.setText("");
            }else if("4".equals(type)){
                vh.tv_status.setText("交易成功");
                vh.btn_to_evalue.setText("评价");
            }else if("0".equals(type)){
                vh.tv_status.setText("");
                vh.btn_to_evalue.setText("评价");
            }

            // A new listener bound to this item replaces the one from the row's last use, so a tap
            // always acts on the item now shown.
            vh.btn_to_evalue.setOnClickListener(new MyOnClickListener(info));

        }
        return convertView;
    }
    public class ViewHold {
        TextView tv_shop_name;
        TextView tv_status;
        ImageView order_goods_iv;
        TextView order_goods_name_tv;
        TextView order_goods_spec_tv;
        TextView order_goods_price_tv;
        TextView store_goods_num_tv;
        Button btn_to_evalue;

    }
    private class MyOnClickListener implements View.OnClickListener {
        private CarGoodsInfo info;

        public MyOnClickListener(CarGoodsInfo info) {
            this.info = info;

        }

        @Override
        public void onClick(View v) {
            // Only the btn_to_evalue id is handled, which is the one view this listener is set on.
            switch (v.getId()){
                case R.id.btn_to_evalue:

                        btnTwolistener(info);

                    break;
            }
        }
    }
    /**
     * Of the state codes, only "4" leads to an action; a tap under any other code, including "0"
     * whose button still reads as evaluate, does nothing.
     */
    private void btnTwolistener(CarGoodsInfo info){
        if("1".equals(type)) {//待付款

        }else if("2".equals(type)) {//待发货


        }else if("3".equals(type)) {//待收货

        }
        else if("4".equals(type)) {//交易成功
            // The whole CarGoodsInfo travels as the "product" extra, so that class has to be
            // Serializable or Parcelable for putExtra to accept it.
            Intent intent = new Intent(context, OrderEvalueActivity.class);
            intent.putExtra("product",info);
            ((Activity) context).startActivityForResult(intent, 1);
            // The request code 1 is what the host Activity's onActivityResult gets back when the
            // evaluation screen finishes.
            Log.d(TAG,"去评价界面");



        }
        else if("0".equals(type)) {



        }
    }

}
