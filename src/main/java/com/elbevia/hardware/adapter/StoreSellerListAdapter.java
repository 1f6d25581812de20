/*
 * Lists goods with image, name, outbound volume and price, and opens the goods detail screen when
 * a row is tapped. getView inflates a row only for new views, caches its four sub-views in a
 * ViewHold tag, and rebinds them for each position. The click listener carries the row's goods
 * entry along with fixed extras for the detail screen.
 */
package com.elbevia.hardware.adapter;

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
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class StoreSellerListAdapter extends BaseAdapter {
    private final String TAG = StoreSellerListAdapter.class.getSimpleName();
    private List<GoodsListInfo> dataList;
    private Context context;

    public StoreSellerListAdapter(Context context, List<GoodsListInfo> dataList) {
	this.context = context;
	this.dataList = dataList;
    }

    /**
     * Replaces the list reference without notifying; callers must call notifyDataSetChanged to
     * redraw.
     */
    public void setData(List<GoodsListInfo> dataList) {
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
	ViewHold vh;
	if (convertView == null) {
	    convertView = ResourcesUtil.getView(context, R.layout.item_seller);
	    vh = new ViewHold();
	    vh.img_iv = (ImageView) convertView.findViewById(R.id.img_iv);
	    vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
	    vh.volume_tv = (TextView) convertView.findViewById(R.id.volume_tv);
	    vh.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
	    convertView.setTag(vh);
	} else {
	    vh = (ViewHold) convertView.getTag();
	}
	final GoodsListInfo info = dataList.get(position);
	if (!MatchUtil.isEmpty(info)) {
	    VolleyUtil.setImage(vh.img_iv, info.getDefault_image());
	    vh.name_tv.setText(info.getGoods_name());
	    Log.d(TAG, "getGoods_name()===" + info.getGoods_name());
	    // Example: a sum that MatchUtil.isEmpty reports empty shows the volume label followed by
	    // "0" instead of an empty value.
	    if (!MatchUtil.isEmpty(info.getSum())) {
		vh.volume_tv.setText("出库量:" + info.getSum());
	    } else {
		vh.volume_tv.setText("出库量:" + "0");
	    }
	    vh.price_tv.setText("￥" + info.getPrice());
	    // The listener is attached only when the entry is non-empty, and the car extra is always
	    // passed as an empty string from here.
	    convertView.setOnClickListener(new MyOnClickListener(info, ""));
	}
	return convertView;
    }

    public class ViewHold {
	ImageView img_iv;
	TextView name_tv;
	TextView volume_tv;
	TextView price_tv;
    }

    /**
     * 点击事件的监听器
     */
    private class MyOnClickListener implements View.OnClickListener {
	private GoodsListInfo info;
	private String car;

	public MyOnClickListener(GoodsListInfo info, String car) {
	    this.info = info;
	    this.car = car;
	}

	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(context, GoodsDetailActivity.class);
	    intent.putExtra("goods_id", info.getGoods_id());
	    intent.putExtra("car", car);
	    // Every tap sends goods_id, the empty car string and an isWuJin extra whose value equals
	    // its key; the cast below requires the Context to be an Activity.
	    intent.putExtra("isWuJin", "isWuJin");
	    ((Activity) context).startActivity(intent);
	}

    }
}
