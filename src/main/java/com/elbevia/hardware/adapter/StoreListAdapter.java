/*
 * Lists stores, each row showing the store's logo, name and region plus up to three recommended
 * goods with their prices, or a placeholder text when a store recommends none. Tapping a product
 * opens the goods detail screen directly. Tapping the store header instead shows a progress
 * dialog, sends a GET request for that store's details through the application's Volley queue, and
 * on a successful reply opens the store index screen with the parsed detail. The detailListener
 * and errorListener fields are shared by every store tap and both close the dialog. Rows are
 * recycled through a ViewHold tag holding all their sub-views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.model.StoreDetailInfo;
import com.elbevia.hardware.model.StoreListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListAdapter extends BaseAdapter {
    private final String TAG = StoreListAdapter.class.getSimpleName();
    // 获取店铺详情接口地址
    private static final String URL_GET_STOREDETAIL = "http://api.hardware.example/Public/myapp/index.php?service=Store.Storedetail";
    private List<StoreListInfo> dataList;
    private Context context;

    public StoreListAdapter(Context context, List<StoreListInfo> dataList) {
	this.context = context;
	this.dataList = dataList;
    }

    /**
     * Swaps the list reference only; call notifyDataSetChanged afterwards to redraw.
     */
    public void setData(List<StoreListInfo> dataList) {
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
	// Inflating and looking up all fifteen sub-views happens only for new rows; recycled rows get
	// the cached holder back from the tag.
	if (convertView == null) {
	    convertView = ResourcesUtil.getView(context,
		    R.layout.item_store_list);
	    vh = new ViewHold();
	    vh.store_info_ll = (LinearLayout) convertView
		    .findViewById(R.id.store_info_ll);
	    vh.product_info_ll = (LinearLayout) convertView
		    .findViewById(R.id.product_info_ll);
	    vh.product_one_rl = (RelativeLayout) convertView
		    .findViewById(R.id.product_one_rl);
	    vh.product_two_rl = (RelativeLayout) convertView
		    .findViewById(R.id.product_two_rl);
	    vh.product_three_rl = (RelativeLayout) convertView
		    .findViewById(R.id.product_three_rl);
	    vh.store_logo_iv = (ImageView) convertView
		    .findViewById(R.id.store_logo_iv);
	    vh.store_name_tv = (TextView) convertView
		    .findViewById(R.id.store_name_tv);
	    vh.store_location_tv = (TextView) convertView
		    .findViewById(R.id.store_location_tv);
	    vh.product_one_iv = (ImageView) convertView
		    .findViewById(R.id.product_one_iv);
	    vh.product_two_iv = (ImageView) convertView
		    .findViewById(R.id.product_two_iv);
	    vh.product_three_iv = (ImageView) convertView
		    .findViewById(R.id.product_three_iv);
	    vh.product_one_tv = (TextView) convertView
		    .findViewById(R.id.product_one_tv);
	    vh.product_two_tv = (TextView) convertView
		    .findViewById(R.id.product_two_tv);
	    vh.product_three_tv = (TextView) convertView
		    .findViewById(R.id.product_three_tv);
	    vh.show_null_tv = (TextView) convertView
		    .findViewById(R.id.show_null_tv);
	    convertView.setTag(vh);
	} else {
	    vh = (ViewHold) convertView.getTag();
	}
	final StoreListInfo info = dataList.get(position);
	if (!MatchUtil.isEmpty(info)) {
	    VolleyUtil.setImage(vh.store_logo_iv, info.getStore_logo(), 100,
		    100);
	    vh.store_name_tv.setText(info.getStore_name());
	    vh.store_location_tv.setText(info.getRegion_name());
	    vh.store_info_ll.setOnClickListener(new StoreOnClickListener(info));
	    List<GoodsListInfo> Recommendgoods = info.getRecommendgoods();
	    if (!MatchUtil.isEmpty(Recommendgoods)) {
		// a recycled row may have been switched to the empty state
		vh.product_info_ll.setVisibility(View.VISIBLE);
		vh.show_null_tv.setVisibility(View.GONE);
		// Slots two and three start hidden and are re-shown only when the list is long enough;
		// example: two recommended goods show slots one and two while slot three stays GONE even
		// if this recycled row earlier showed three.
		vh.product_two_rl.setVisibility(View.GONE);
		vh.product_three_rl.setVisibility(View.GONE);
		if (Recommendgoods.size() > 0) {
		    vh.product_one_rl.setVisibility(View.VISIBLE);
		    VolleyUtil.setImage(vh.product_one_iv, Recommendgoods.get(0)
			    .getDefault_image(), 100, 100);
		    // The price text is "¥ " with whatever getPrice returns appended, unformatted.
		    vh.product_one_tv.setText("¥ "
			    + Recommendgoods.get(0).getPrice());
		    vh.product_one_rl
			    .setOnClickListener(new ProductOnClickListener(
				    Recommendgoods.get(0)));
		    if (Recommendgoods.size() > 1) {
			vh.product_two_rl.setVisibility(View.VISIBLE);
			VolleyUtil.setImage(vh.product_two_iv,
				Recommendgoods.get(1).getDefault_image(), 100,
				100);
			vh.product_two_tv.setText("¥ "
				+ Recommendgoods.get(1).getPrice());
			vh.product_two_rl
				.setOnClickListener(new ProductOnClickListener(
					Recommendgoods.get(1)));
			if (Recommendgoods.size() > 2) {
			    vh.product_three_rl.setVisibility(View.VISIBLE);
			    VolleyUtil.setImage(vh.product_three_iv,
				    Recommendgoods.get(2).getDefault_image(),
				    100, 100);
			    vh.product_three_tv.setText("¥ "
				    + Recommendgoods.get(2).getPrice());
			    vh.product_three_rl
				    .setOnClickListener(new ProductOnClickListener(
					    Recommendgoods.get(2)));
			}
		    }
		}
	    } else {
		// When MatchUtil.isEmpty reports the goods list empty, the product strip is hidden and the
		// placeholder text shown instead.
		vh.product_info_ll.setVisibility(View.GONE);
		vh.show_null_tv.setVisibility(View.VISIBLE);
	    }
	}
	return convertView;
    }

    /**
     * Created per bind, holding the row's store so the later request uses its store_id.
     */
    private class StoreOnClickListener implements View.OnClickListener {
	private StoreListInfo info;

	public StoreOnClickListener(StoreListInfo info) {
	    this.info = info;
	}

	@Override
	public void onClick(View v) {
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("store_id", info.getStore_id());
	    // The dialog opens before the request is queued and is closed only by detailListener's
	    // finally block or by errorListener.
	    ActivityUtil.showDialog(context);
	    String url = URL_GET_STOREDETAIL
		    + VolleyUtil.params(params);
	    JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest(
		    url, null, detailListener, errorListener);
	    MyApplication.getInstance().addToRequestQueue(stringRequest, URL_GET_STOREDETAIL);
	}

    }

    private class ProductOnClickListener implements View.OnClickListener {
	private GoodsListInfo info;

	public ProductOnClickListener(GoodsListInfo info) {
	    this.info = info;
	}

	@Override
	public void onClick(View v) {
	    // Opens goods detail for the tapped recommended item by its goods_id; the cast requires
	    // the Context to be an Activity.
	    Intent intent = new Intent(context, GoodsDetailActivity.class);
	    intent.putExtra("goods_id", info.getGoods_id());
	    ((Activity) context).startActivity(intent);
	}

    }

    /**
     * Cached in each row's tag so getView skips findViewById on recycled rows.
     */
    public class ViewHold {
	LinearLayout store_info_ll;
	LinearLayout product_info_ll;
	RelativeLayout product_one_rl;
	RelativeLayout product_two_rl;
	RelativeLayout product_three_rl;
	ImageView store_logo_iv;
	TextView store_name_tv;
	TextView store_location_tv;
	ImageView product_one_iv;
	ImageView product_two_iv;
	ImageView product_three_iv;
	TextView product_one_tv;
	TextView product_two_tv;
	TextView product_three_tv;
	TextView show_null_tv;
    }

    /**
     * Parses the reply into DataObjectInfo, and only when it holds data and ret equals "200"
     * parses the data part into StoreDetailInfo and starts the store index screen with the detail
     * object, its store id and type "1". Any exception from parsing is printed and swallowed, and
     * finally dismisses the dialog on every path, including the early return.
     */
    Response.Listener<JsonObject> detailListener = new Response.Listener<JsonObject>() {
	@Override
	public void onResponse(JsonObject response) {
	    Log.d(TAG, "店铺详情response : " + response.toString());
	    try {
		DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
			.json2Obj(response.toString(), DataObjectInfo.class);
		if (!dataObjectInfo.isEmptyData()) {
		    if (MatchUtil.isEmpty(dataObjectInfo)
			    || !"200".equals(dataObjectInfo.getRet())) {
			return;
		    }
		    StoreDetailInfo detail = (StoreDetailInfo) JsonUtil
			    .json2Obj(dataObjectInfo.getData().toString(),
				    StoreDetailInfo.class);
		    Intent intent = new Intent(context, StoreIndexActivity.class);
		    intent.putExtra("detail", detail);
		    intent.putExtra("store_id", detail.getStore_id());
		    intent.putExtra("type", "1");
		    context.startActivity(intent);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    } finally {
		ActivityUtil.dismissDialog();
	    }
	}
    };

    /**
     * Network or server errors only close the dialog; no message is shown and no screen opens.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

	@Override
	public void onErrorResponse(VolleyError error) {
	    ActivityUtil.dismissDialog();
	}
    };
}
