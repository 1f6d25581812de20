/*
 * Lists stores as rows of the item_set_store layout and, when a row's discount_ll area is tapped,
 * opens SetDiscountsActivity for that store. The store list arrives through the constructor or
 * setData(List), while the user fields come from the four-string setData. The user fields are read
 * at click time, not when the row is bound, so a later setData call changes what already-bound
 * rows send. Row views are cached in a ViewHold tag for reuse.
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
import com.elbevia.hardware.activity.personalcenter.region.SetDiscountsActivity;
import com.elbevia.hardware.model.SetDiscountStoreInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 选择要设置优惠的店铺
 *
 */

public class SetDiscountsStoreAdapter extends BaseAdapter {
    private final String TAG = SetDiscountsStoreAdapter.class.getSimpleName();

    private Context context;      // 上下文对象;
    private List<SetDiscountStoreInfo> setStoreList;     // 数据源
    private String user_id;
    private String user_name;
    private String real_name;
    private String dealBalance;

    public SetDiscountsStoreAdapter(Context context, List<SetDiscountStoreInfo> setStoreList) {
        this.context = context;
        this.setStoreList = setStoreList;
    }

    public void setData(List<SetDiscountStoreInfo> setStoreList) {
        this.setStoreList = setStoreList;
    }

    /**
     * The argument order differs from the order of the Intent extras: user_id comes last here.
     * Fields never set stay null, and the extras then carry null.
     */
    public void setData(String user_name, String real_name, String dealBalance, String user_id) {
        this.user_name = user_name;
        this.real_name = real_name;
        this.dealBalance = dealBalance;
        this.user_id = user_id;
    }

    @Override
    public int getCount() {
        return setStoreList.size();
    }

    @Override
    public Object getItem(int position) {
        return setStoreList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh = null;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_set_store);
            vh = new ViewHold();
            vh.store_tv = (TextView) convertView.findViewById(R.id.store_tv);
            vh.discount_ll = (LinearLayout) convertView.findViewById(R.id.discount_ll);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        SetDiscountStoreInfo info = setStoreList.get(position);
        // A new listener is set on every bind, replacing the one left by the row's previous item,
        // so a recycled row always launches for the store it currently shows.
        if (!MatchUtil.isEmpty(info)) {
            vh.store_tv.setText(info.getStore_name());
            vh.discount_ll.setOnClickListener(new MyCheckOnListener(info));
        }

        return convertView;
    }

    /**
     * An inner, non-static class so that at click time it can read the adapter's context and the
     * current user fields.
     */
    private class MyCheckOnListener implements View.OnClickListener {
        private SetDiscountStoreInfo info;

        public MyCheckOnListener(SetDiscountStoreInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // The extras combine the captured store's name and id with the adapter's user fields
            // as they stand at the moment of the tap.
            Intent intent = new Intent();
            intent.setClass(context, SetDiscountsActivity.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("store", info.getStore_name());
            intent.putExtra("store_id", info.getStore_id());
            intent.putExtra("user_name", user_name);
            intent.putExtra("real_name", real_name);
            intent.putExtra("dealBalance", dealBalance);
            context.startActivity(intent);
        }
    }

    public class ViewHold {
        TextView store_tv;
        LinearLayout discount_ll;
    }
}
