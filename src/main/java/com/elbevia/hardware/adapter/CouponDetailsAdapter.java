/*
 * Lists the shops a coupon can be used in, one AddGoodListInfo per row showing the shop name.
 * Tapping a row opens StoreIndexActivity with that shop's id as "store_id" and then closes the
 * current screen. The context must therefore be an Activity.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.model.AddGoodListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 
 * @Description 优惠券详情界面ListView适配器
 */
public class CouponDetailsAdapter extends BaseAdapter {

  private final String TAG = CouponInvalidAdapter.class.getSimpleName();
  
  private Context context;
  
  private List<AddGoodListInfo> goodList;

  /**
   * 构造函数
   */
  public CouponDetailsAdapter(Context context,
      List<AddGoodListInfo> goodList) {
    this.context = context;
    this.goodList = goodList;
  }

  /**
   * Only replaces the list reference. The caller must call notifyDataSetChanged.
   */
  public void setData(List<AddGoodListInfo> goodList) {
    this.goodList = goodList;
  }

  @Override
  public int getCount() {
    return goodList.size();
  }

  @Override
  public Object getItem(int position) {
    return goodList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHold vh;
    // Views are looked up once on inflate and reused from the tag afterwards.
    if (convertView == null) {
      convertView = ResourcesUtil.getView(context, R.layout.item_coupon_details);
      vh = new ViewHold();
      vh.store_tv = (TextView) convertView.findViewById(R.id.store_tv);
      vh.store_ll = (LinearLayout) convertView.findViewById(R.id.store_ll);
      convertView.setTag(vh);
    } else {
      vh = (ViewHold) convertView.getTag();
    }

    AddGoodListInfo info = goodList.get(position);
    // If info is empty, a reused row keeps the previous shop's name and click target.
    if (!MatchUtil.isEmpty(info)) {
      vh.store_tv.setText(info.getShopName());
      // A fresh listener each bind ties the tap to the shop shown now.
      vh.store_ll.setOnClickListener(new MyCheckOnListener(info));
    }
    return convertView;
  }

  /**
   * 点击跳转到相应店铺
   */
  private class MyCheckOnListener implements android.view.View.OnClickListener {
    private AddGoodListInfo info;

    public MyCheckOnListener(AddGoodListInfo info) {
      this.info = info;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent();
      intent.setClass(context, StoreIndexActivity.class);
      intent.putExtra("store_id", info.getShopId());
      // The current Activity is finished right after starting the store page, so Back does not
      // return here. The cast throws if the context is not an Activity.
      context.startActivity(intent);
      ((Activity) context).finish();
    }
  }

  /**
   * Holds the shop name view and its clickable container.
   */
  public class ViewHold {
    TextView store_tv;
    LinearLayout store_ll;
  }
}
