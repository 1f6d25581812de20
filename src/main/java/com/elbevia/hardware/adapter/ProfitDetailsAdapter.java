/*
 * Lists the product lines of one profit record: goods name, spec name, product amount and the
 * viewer's share. The AccountInfo given at construction decides which share is shown: the area
 * scale for an area admin, otherwise the plain scale for a seller. For an account that is neither,
 * store_money_tv is not set and keeps what a recycled row last held. Views are cached in a
 * ViewHold on the row's tag as in the other adapters.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.SetDiscountsActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.ProfitDetailsListInfo;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class ProfitDetailsAdapter extends BaseAdapter {

    private final String TAG = ProfitDetailsAdapter.class.getSimpleName();

    private List<ProfitDetailsListInfo> profitList;
    /**
     * Read on every bind, so it must be non-null for as long as the list is shown.
     */
    private AccountInfo userInfo;
    private Context context;
    public ProfitDetailsAdapter(Context context, List<ProfitDetailsListInfo> profitList,AccountInfo userInfo) {
        this.context = context;
        this.profitList = profitList;
        this.userInfo=userInfo;
    }

    /**
     * Replaces only the list; the account set at construction stays, and the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List<ProfitDetailsListInfo> profitList) {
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
            convertView=ResourcesUtil.getView(context,R.layout.item_profits_details);
            vh=new ViewHold();
            vh.goods_name_tv=(TextView) convertView.findViewById(R.id.goods_name_tv);
            vh.sku_tv=(TextView) convertView.findViewById(R.id.sku_tv);
            vh.money_tv=(TextView) convertView.findViewById(R.id.money_tv);
            vh.store_money_tv=(TextView) convertView.findViewById(R.id.store_money_tv);
            convertView.setTag(vh);
        }else{

            vh=(ViewHold) convertView.getTag();
        }
        ProfitDetailsListInfo info=profitList.get(position);

        if(!MatchUtil.isEmpty(info)){
            vh.goods_name_tv.setText(info.getGoodsName());
            vh.sku_tv.setText(info.getSpecName());
            // Amounts get a yuan sign in front, e.g. a product amount of 30 shows as ￥30.
            vh.money_tv.setText("￥"+info.getProductAmount());
            // The area-admin check comes first, so an account flagged both as area admin and as
            // seller sees the area share.
            if("1".equals(userInfo.getIs_area_admin())){
                  vh.store_money_tv.setText("￥"+info.getAreaScale());
            }else if("1".equals(userInfo.getIs_seller())){
                vh.store_money_tv.setText("￥"+info.getScale());
            }

        }
        return convertView;
    }

    public class ViewHold {
        TextView   goods_name_tv;
        TextView sku_tv;
        TextView  money_tv;
        TextView   store_money_tv;
    }
    /**
     * Opens SetDiscountsActivity for the given UserInfo; the button passed in is kept but not read
     * in onClick.
     */
    private class MyCheckOnListener implements View.OnClickListener {

        private Button btn;
        private UserInfo info;
        public MyCheckOnListener(Button btn,UserInfo info){
            this.btn=btn;
            this.info=info;
        }
        @Override
        public void onClick(View v) {
            // Builds an explicit intent with four extras (user name, real name, deal balance and
            // user id) read from the UserInfo at tap time.
            Intent intent = new Intent();
            intent.setClass(context, SetDiscountsActivity.class);
            intent.putExtra("user_name", info.getUser_name());
            intent.putExtra("real_name", info.getReal_name());
            intent.putExtra("dealBalance", info.getDealBalance());
            intent.putExtra("user_id", info.getUser_id());
            context.startActivity(intent);
        }

    }

}
