/*
 * Builds a header view with three sort buttons above a paged store list, adds it to the given
 * column layout, and loads page 1 right away. Every page comes from one list request carrying page
 * and type. The listener appends each non-empty page to storeList, which the adapter shows, and
 * then advances page. A further page is requested when a drag inside the enclosing ScrollView ends
 * at the bottom. Each sort button resets the icons, toggles its own order between ascending and
 * descending, and restarts the list from page 1.
 */
package com.elbevia.hardware.activity.store;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.adapter.StoreListAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.StoreListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选列表头布局
 *
 */
public class StoreFilterLayout implements View.OnClickListener{

	private final String TAG = StoreFilterLayout.class.getSimpleName();
	
	private Context context;
	
	private View view ;
	
	private LinearLayout comprehensive_ll ;
	private TextView comprehensive_tv ;
	private ImageView comprehensive_iv ;
	private LinearLayout  popularity_ll;
	private TextView popularity_tv;
	private ImageView popularity_iv ;
	private LinearLayout sales_ll ;
	private TextView sales_tv ;
	private ImageView sales_iv ;
	
	/**
	 * At most one of these flags is true, because each sort method clears the other two. A true
	 * flag means the last click on that button chose ascending, so the next click picks
	 * descending.
	 */
	private boolean comprehensiveSort = false;
	private boolean popularitySort = false;
	private boolean salesSort = false;
	
	private ListViewForScrollView stores_lv;

	private StoreListAdapter adapter;
	
	/**
	 * Page number for the next request. It grows only after a non-empty page arrives, and the sort
	 * methods set it back to 1.
	 */
	private int page = 1 ;
	
	private List<StoreListInfo> storeList = new ArrayList<StoreListInfo>();
	private List<StoreListInfo> tempList = new ArrayList<StoreListInfo>();
	
	private boolean isRefresh = true;
	private ScrollView container_sv;
	/**
	 * Sort expression sent as the type parameter. It stays null until a sort button is first
	 * clicked.
	 */
	private String type ;
	public StoreFilterLayout(Context cxt,LinearLayout column_ll,ScrollView sv) {
		context = cxt;
		container_sv = sv;
		view = ResourcesUtil.getView(context, R.layout.layout_store_filter);
		// loadView has to run first, because it creates the adapter bound to storeList that the
		// response listener notifies.
		loadView();
		column_ll.addView(view);
		container_sv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						index++;
						break;
				}
				if(event.getAction() == MotionEvent.ACTION_UP){
					// Only a release that followed at least one move counts, so a plain tap never
					// loads a page.
					if(index > 0){
						index = 0;
						View contentView = ((ScrollView) v).getChildAt(0);
						int total = contentView.getMeasuredHeight();
						int current = v.getScrollY() + v.getHeight();
						// The content counts as scrolled to its end when its full height fits
						// within scrollY plus the visible height. For example, 2000 px of content,
						// 800 px visible and scrollY 1200 gives 2000 <= 2000, so the next page
						// loads.
						if(total <= current){
							ActivityUtil.showDialog(context);
							getData();
						}
					}
				}
				// Returning false leaves the event to the ScrollView, so normal scrolling still
				// works.
				return false;
			}
		});
		getData();
	}

	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page",""+page+"");
		params.put("type",type);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=store.Storelist" + VolleyUtil.params(params),
				null, storeListener, new ErrorListerner(context)), "http://api.shop.example/Public/myapp/index.php?service=store.Storelist");
	}

	Response.Listener<JsonObject> storeListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "店铺列表response : " + response.toString());
			try {
				DataArrayInfo info = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				// An empty data payload is skipped without a toast. Otherwise, any ret other than
				// "200" shows the server error.
				if (!info.isEmptyData()) {
					if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
						tempList.clear();
						tempList = JsonUtil.jsonArray2List(info.getData().toString(),
								new TypeToken<List<StoreListInfo>>() {
								});
						// An empty page leaves page unchanged, so the next drag to the bottom asks
						// for the same page again.
						if (tempList.size() > 0) {
							page++;
							storeList.addAll(tempList);
							adapter.notifyDataSetChanged();
						}
					}else {
						VolleyUtil.showErrorToast(context,info);
					}
				}
			}catch (Exception e){
				e.printStackTrace();
				ActivityUtil.showShortToast(context,R.string.json_error);
			}finally {
				ActivityUtil.dismissDialog();
				isRefresh = true;
			}
		}
	};

	private void loadView() {
		comprehensive_ll = (LinearLayout) view.findViewById(R.id.comprehensive_ll);
		comprehensive_tv = (TextView) view.findViewById(R.id.comprehensive_tv);
		comprehensive_iv = (ImageView) view.findViewById(R.id.comprehensive_iv);
		
		popularity_ll = (LinearLayout) view.findViewById(R.id.popularity_ll);
		popularity_tv = (TextView) view.findViewById(R.id.popularity_tv);
		popularity_iv = (ImageView) view.findViewById(R.id.popularity_iv);
		
		sales_ll = (LinearLayout) view.findViewById(R.id.sales_ll);
		sales_tv = (TextView) view.findViewById(R.id.sales_tv);
		sales_iv = (ImageView) view.findViewById(R.id.sales_iv);
		
		stores_lv = (ListViewForScrollView) view.findViewById(R.id.stores_lv);
		adapter = new StoreListAdapter(context, storeList);
		stores_lv.setAdapter(adapter);
		
		comprehensive_ll.setOnClickListener(this);
		popularity_ll.setOnClickListener(this);
		sales_ll.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sales_ll://销量
			ActivityUtil.showDialog(context);
			salesSort();
			break;
		case R.id.comprehensive_ll://综合
			ActivityUtil.showDialog(context);
			comprehensiveSort();
			break;
		case R.id.popularity_ll://人气
			ActivityUtil.showDialog(context);
			popularitySort();
			break;

		default:
			break;
		}
	}
	/**
	 * The first click sends "sort_order ASC" with the up icon, and a second click sends
	 * "sort_order DESC" with the down icon. Clicking another sort button in between clears this
	 * flag, so the next click here starts at ASC again.
	 */
	private void comprehensiveSort() {
		defaultSort();
		popularitySort = false;
		salesSort = false;
		if (!comprehensiveSort) {
			comprehensive_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_up));
			comprehensiveSort = true;
			type = "sort_order ASC";
		}else {
			comprehensive_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_down));
			comprehensiveSort = false;
			type = "sort_order DESC";
		}
		// The list restarts from page 1 under the new order. storeList is emptied before the
		// request, so the reply's first page becomes the whole list.
		page = 1;
		storeList.clear();
		getData();
	}

	private void popularitySort() {
		defaultSort();
		comprehensiveSort = false;
		salesSort = false;
		if (!popularitySort) {
			popularity_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_up));
			popularitySort = true;
			type = "add_time ASC";
		}else {
			popularity_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_down));
			popularitySort = false;
			type = "add_time DESC";
		}
		page = 1;
		storeList.clear();
		getData();
	}

	private void salesSort() {
		defaultSort();
		comprehensiveSort = false;
		popularitySort = false;
		if (!salesSort) {
			sales_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_up));
			salesSort = true;
			type = "store_id ASC";
		}else {
			sales_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_down));
			salesSort = false;
			type = "store_id DESC";
		}
		page = 1;
		storeList.clear();
		getData();
	}
	/**
	 * Resets all three icons, so after it only the clicked button's icon shows a direction.
	 */
	private void defaultSort() {
		comprehensive_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_default));
		popularity_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_default));
		sales_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goods_sort_default));
	}


	//滑动事件计数，用于判断松手时是否加载下一页
	private  int index = 0;

}
