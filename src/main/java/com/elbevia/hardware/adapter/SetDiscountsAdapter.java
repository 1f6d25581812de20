/*
 * Binds a list of SearchDiscountInfo records to rows built from the item_set_discounts layout,
 * filling each row's goods name, discount price, discount and SKU text. The list comes from the
 * constructor or the list form of setData and is read by position in getCount, getItem and
 * getView, so it must be non-null once the adapter is attached to a list view. Rows are recycled:
 * the first inflation caches its child views in a ViewHold set as the view's tag, and later calls
 * reuse them.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.SearchDiscountInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 优惠商品列表
 *
 */

public class SetDiscountsAdapter extends BaseAdapter {
    private final String TAG = SetDiscountsAdapter.class.getSimpleName();

    private Context context;      // 上下文对象;
    private List<SearchDiscountInfo> searchList;     // 数据源

    private String user_name;
    private String real_name;
    private String dealBalance;

    public SetDiscountsAdapter(Context context, List<SearchDiscountInfo> searchList) {
        this.context = context;
        this.searchList = searchList;
    }

    /**
     * Replaces only the list reference; the caller must call notifyDataSetChanged for the list
     * view to redraw with the new data.
     */
    public void setData(List<SearchDiscountInfo> searchList) {
        this.searchList = searchList;
    }

    public void setData(String user_name, String real_name, String dealBalance) {
        this.user_name = user_name;
        this.real_name = real_name;
        this.dealBalance = dealBalance;
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh = null;
        // convertView is null only when the list view has no recycled row to offer; otherwise its
        // tag already holds the ViewHold built in this branch.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_set_discounts);
            vh = new ViewHold();
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            vh.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            vh.spec_tv = (TextView) convertView.findViewById(R.id.spec_tv);
            vh.discount_tv = (TextView) convertView.findViewById(R.id.discount_tv);
            vh.discount_ll = (LinearLayout) convertView.findViewById(R.id.discount_ll);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        SearchDiscountInfo info = searchList.get(position);
        // An item judged empty leaves a recycled row's previous texts on screen, because nothing
        // is cleared in that case.
        if (!MatchUtil.isEmpty(info)) {
            vh.money_tv.setText(info.getDiscountPrice());
            vh.name_tv.setText(info.getGoods_name());
            vh.discount_tv.setText(info.getDiscount());
            vh.spec_tv.setText(info.getSku());
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public class ViewHold {
        TextView name_tv;
        TextView money_tv;
        TextView spec_tv;
        TextView discount_tv;
        LinearLayout discount_ll;
    }
}
