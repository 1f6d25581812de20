/*
 * Lists profit orders with order code, creation time, scale-type text and the viewer's share.
 * getView inflates item_profits_order only for fresh rows and caches its views in a ViewHold on
 * the tag. It binds the item's texts and a listener on the row's profit_ll area. Tapping that area
 * opens ProfitDetailsActivity with the order code. The AccountInfo given at construction picks the
 * share: area scale for an area admin, otherwise shop scale for a seller, and neither leaves
 * money_tv unchanged.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.profit.ProfitDetailsActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.ProfitInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class ProfitOrderAdapter extends BaseAdapter {

    private final String TAG = ProfitOrderAdapter.class.getSimpleName();

    private List<ProfitInfo> profitList;
    /**
     * Checked on every bind to pick the share, so it must be non-null.
     */
    private AccountInfo userInfo;
    private Context context;
    public ProfitOrderAdapter(Context context, List<ProfitInfo> profitList,AccountInfo userInfo) {
        this.context = context;
        this.profitList = profitList;
        this.userInfo=userInfo;
    }

    /**
     * Only the list is replaced; the caller must call notifyDataSetChanged for the rows to change.
     */
    public void setData(List<ProfitInfo> profitList) {
        this.profitList = profitList;
    }
    @Override
    public int getCount() {
        return profitList.size();
    }

    @Override
    public Object getItem(int position) {
        return profitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public View getView(int  position, View convertView, ViewGroup parent) {
        ViewHold vh=null;
        if(convertView == null){
            convertView=ResourcesUtil.getView(context,R.layout.item_profits_order);
            vh=new ViewHold();
            vh.order_tv=(TextView) convertView.findViewById(R.id.order_tv);
            vh.profit_ll=(LinearLayout) convertView.findViewById(R.id.profit_ll);
            vh.time_tv=(TextView) convertView.findViewById(R.id.time_tv);
            vh.start_tv=(TextView) convertView.findViewById(R.id.start_tv);
            vh.money_tv=(TextView) convertView.findViewById(R.id.money_tv);
            convertView.setTag(vh);
        }else{

            vh=(ViewHold) convertView.getTag();
        }
        ProfitInfo info=profitList.get(position);

        if(!MatchUtil.isEmpty(info)){
            vh.order_tv.setText(info.getOrderCode());
            vh.time_tv.setText(info.getCreateTime());
            vh.start_tv.setText(info.getScaleTypeStr());
           // The listener goes on profit_ll, not the whole row, so only taps inside that area open
           // the details screen.
           vh.profit_ll.setOnClickListener(new MyCheckOnListener(info));
            // The area-admin flag wins over the seller flag when an account has both, e.g. both
            // set to "1" shows the area scale.
            if("1".equals(userInfo.getIs_area_admin())){
                vh.money_tv.setText("￥"+info.getAreaScale());
            }else if("1".equals(userInfo.getIs_seller())){
                vh.money_tv.setText("￥"+info.getShopScale());
            }

        }
        return convertView;
    }

    public class ViewHold {
         TextView order_tv;
        LinearLayout profit_ll;
        TextView time_tv;
        TextView start_tv;
        TextView money_tv;
    }
    private class MyCheckOnListener implements View.OnClickListener {
        private ProfitInfo info;
        public MyCheckOnListener(ProfitInfo info){
            this.info=info;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, ProfitDetailsActivity.class);
            // The order code is the only extra the details screen receives.
            intent.putExtra("orderCode",info.getOrderCode());
            context.startActivity(intent);
        }

    }

}
