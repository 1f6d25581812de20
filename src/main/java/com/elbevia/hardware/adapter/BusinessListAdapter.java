/*
 * Binds brand business entries to list rows, showing each entry's logo and name through a holder
 * cached in the row's tag so recycled rows skip the view lookups. The store click listener queues
 * a Volley GET for one store's detail and shows a progress dialog. The shared detailListener then
 * parses the reply, opens the store index screen on success and dismisses that dialog in every
 * case. The product click listener needs no request and opens the goods detail screen directly
 * with the goods id.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.model.BrandBusinessInfo;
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

public class BusinessListAdapter extends BaseAdapter {

	private final String TAG = BusinessListAdapter.class.getSimpleName();
	private Context context;
	private List<BrandBusinessInfo> dataList;

	public BusinessListAdapter(Context context, List<BrandBusinessInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Only swaps the list reference, so callers must call notifyDataSetChanged for the list to
	 * redraw. A null list makes getCount throw.
	 */
	public void setData(List<BrandBusinessInfo> dataList) {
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
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// A null convertView means no row is available for reuse. The layout is inflated once, and
		// its child views are kept in a holder attached as the tag so later binds skip
		// findViewById.
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_brand_business);
			viewHold = new ViewHold();

			viewHold.store_logo_iv = (ImageView) convertView
					.findViewById(R.id.store_logo_iv);
			viewHold.store_name_tv = (TextView) convertView
					.findViewById(R.id.store_name_tv);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		BrandBusinessInfo brandBusinessInfo = dataList.get(position);
		// When the entry counts as empty nothing is rebound, so a recycled row keeps the logo and
		// name it showed before.
		if (!MatchUtil.isEmpty(brandBusinessInfo)) {

			VolleyUtil.setImage(viewHold.store_logo_iv,
					brandBusinessInfo.getBusinessLogo());
			viewHold.store_name_tv.setText(brandBusinessInfo.getBusinessName());
		}

		return convertView;
	}

	public class ViewHold {
		ImageView store_logo_iv;
		TextView store_name_tv;
	}

	private class StoreOnClickListener implements View.OnClickListener {
		private StoreListInfo info;

		public StoreOnClickListener(StoreListInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View paramView) {

			Map<String, String> params = new HashMap<String, String>();
			// The store id is the only query parameter appended to the store detail service
			// address.
			params.put("store_id", info.getStore_id());

			final String url = "http://api.hardware.example/Public/myapp/index.php?service=Store.Storedetail"
					+ VolleyUtil.params(params);
			// The dialog opened here is closed by the finally block in detailListener.
			ActivityUtil.showDialog(context);
			MyApplication
					.getInstance()
					.addToRequestQueue(
							new JsonObjectMapGetRequest(url, null,
									detailListener, new Response.ErrorListener() {
										@Override
										public void onErrorResponse(
												VolleyError error) {
										}
									}), "http://api.hardware.example/Public/myapp/index.php?service=Store.Storedetail");
		}

	}

	private class ProductOnClickListener implements View.OnClickListener {
		private GoodsListInfo info;

		public ProductOnClickListener(GoodsListInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			// The context is cast to Activity, so this listener needs an Activity context or it
			// throws ClassCastException.
			intent.putExtra("goods_id", info.getGoods_id());
			((Activity) context).startActivity(intent);
		}
	}

	// 商家信息
	Response.Listener<JsonObject> detailListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "店铺详情response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				// Navigation happens only when the parsed envelope has data and its ret code is
				// the string "200". In any other case the method falls through to dismissing the
				// dialog.
				if (!info.isEmptyData() && !MatchUtil.isEmpty(info)
						&& "200".equals(info.getRet())) {
					// The envelope's data field is turned back into text and parsed a second time
					// into the store detail model. The whole model is passed as the "detail"
					// extra, together with its store id and a type of "1".
					StoreDetailInfo storeDetailInfo = (StoreDetailInfo) JsonUtil
							.json2Obj(info.getData().toString(),
									StoreDetailInfo.class);
					Intent intent = new Intent(context,
							StoreIndexActivity.class);
					intent.putExtra("detail", storeDetailInfo);
					intent.putExtra("store_id",
							storeDetailInfo.getStore_id());
					intent.putExtra("type", "1");
					context.startActivity(intent);
				}
			} catch (Exception e) {
				// A parse or cast failure is only printed, and the finally block still closes the
				// dialog.
				e.printStackTrace();
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

}
