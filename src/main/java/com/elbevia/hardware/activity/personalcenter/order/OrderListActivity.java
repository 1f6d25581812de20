/*
 * Shows a pull-to-refresh list of the user's orders for one status picked by the "type" extra ("0"
 * to "5"); each type maps to its own GET endpoint and title, and type "0" also shows a tab row
 * that switches status in place. Every fetch goes through getVolley, which appends the shared
 * params map to url, and the single listener either appends the returned list (when params holds
 * "page") or replaces dataList. Header refresh, tab switches and a return from order details
 * reload from the start, while footer refresh advances page and keeps "page" in params for one
 * request. The listener's finally block completes the active refresh, closes the dialog and drops
 * "page", so paging state has to be set before each getVolley call.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.OrderListAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.OrderListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private final String TAG = OrderListActivity.class.getSimpleName();

	/**
	 * Endpoint for the current status: chosen in onCreate, changed by tab clicks, and also used as
	 * the request tag in getVolley.
	 */
	private String url;
	private Button all_btn, dfk_btn, dfh_btn, dsh_btn, dpj_btn;
	private LinearLayout order_title_ll;
	private ListView data_lv;
	private PullToRefreshView list_pull_refresh_view;
	private OrderListAdapter adapter;
	/**
	 * Query parameters for every request; the shown code only ever puts "page", and its presence
	 * tells the listener whether to append or replace.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * Tell the listener which pull gesture to complete; if both are set, the footer is completed
	 * first and the header flag stays set until a later response.
	 */
	private boolean onFooterRefresh = false;

	private boolean onHeaderRefresh = false;

	/**
	 * Status code "0" to "5"; passed to the adapter and the detail screen, and rewritten by tab
	 * clicks.
	 */
	private String type;
	/**
	 * Replaced, not cleared, on a non-paged response, so the item click handler reads this field
	 * each time to get the current list.
	 */
	private List<OrderListInfo> dataList = new ArrayList<OrderListInfo>();
	/**
	 * Offset sent as "page". Footer refresh adds 10, and the listener's finally block resets it to
	 * 0 after each response that did not carry it.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list, 2);
		showTitleBackButton();
		showTitleRightButton(R.drawable.icon_search, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(OrderListActivity.this, OrderSearchActivity.class));
				overridePendingTransition(R.anim.bottom_dialog_in,
						R.anim.bottom_dialog_out);
			}
		});
		setTitleRightButtonWH(OrderListActivity.this, 25, 25);
		type = getIntent().getStringExtra("type");
		// init runs before the type is mapped, so the adapter is built with the incoming type;
		// later responses pass the current type through setData.
		init();
		if ("1".equals(type)) {
			setTitle("待付款");
			url = "http://api.shop.example/Public/myapp/index.php?service=order.dfkOrder"; // 待付款
		} else if ("2".equals(type)) {
			url = "http://api.shop.example/Public/myapp/index.php?service=order.dfhOrder"; // 待发货
			setTitle("待发货");
		} else if ("3".equals(type)) {
			url = "http://api.shop.example/Public/myapp/index.php?service=order.dshOrder"; // 待收货
			setTitle("待收货");
		} else if ("4".equals(type)) {
			url = "http://api.shop.example/Public/myapp/index.php?service=Member.dpjGoods"; // 待评价
			setTitle("待评价");
		} else if ("5".equals(type)) {
			url = "http://api.shop.example/Public/myapp/index.php?service=order.dqrOrder"; // 待确认
			setTitle("待确认");
		} else if ("0".equals(type)) {
			url = "http://api.shop.example/Public/myapp/index.php?service=order.allOrder"; // 全部
			setTitle("全部订单");
			// Only type "0" binds the tab buttons; for every other type those fields stay null.
			allOrderInit();
		}
		// The first load has no "page" key, so its reply replaces dataList and the finally block
		// sets page to 0.
		ActivityUtil.showDialog(this);
		getVolley();

	}

	/**
	 * 列表初始化
	 */
	private void init() {
		data_lv = (ListView) findView(R.id.data_lv);
		list_pull_refresh_view = (PullToRefreshView) findView(R.id.list_pull_refresh_view);
		list_pull_refresh_view.setOnFooterRefreshListener(this);
		list_pull_refresh_view.setOnHeaderRefreshListener(this);
		adapter = new OrderListAdapter(OrderListActivity.this, dataList, type);
		data_lv.setAdapter(adapter);
		data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens details for the tapped order with request code 1; onActivityResult reloads
				// the list when details finish with result code 1.
				Intent intent = new Intent();
				intent.setClass(OrderListActivity.this,
						OrderDetailActivity.class);
				intent.putExtra("order_id", dataList.get(position)
						.getOrder_id());
				intent.putExtra("seller_name", dataList.get(position)
						.getSeller_name());
				intent.putExtra("wjcs", dataList.get(position).getWjcs_flag());
				intent.putExtra("order_amount", dataList.get(position)
						.getOrder_amount());
				intent.putExtra("type", type);
				startActivityForResult(intent, 1);
			}
		});
	}

	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, type + "==response : " + response.toString());
			try {
				DataObjectInfo dataO = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
						DataObjectInfo.class);
				// A null parse or a ret other than "200" returns early, but the finally block
				// still completes the refresh, closes the dialog and clears "page".
				if (MatchUtil.isEmpty(dataO)
						|| !"200".equals(dataO.getRet())) {
					VolleyUtil.showErrorToast(OrderListActivity.this, dataO);// 请求失败
					return;
				}

				List<OrderListInfo> tmpDataList = new ArrayList<OrderListInfo>();
				try {
					tmpDataList = JsonUtil.jsonArray2List(dataO.getData()
							.get("list").getAsJsonArray().toString(),
							new TypeToken<List<OrderListInfo>>() {
							});
				} catch (Exception e1) {
					// 没有列表数据时按空列表处理
				}

				// For example, after two footer pulls page is 20 and params holds "page" = "20",
				// so the reply is added after the rows already shown; without the key the new list
				// replaces everything.
				if (params.containsKey("page")) {
					dataList.addAll(tmpDataList);
				} else {
					dataList = tmpDataList;
				}
				// setData gets the list on every response because the else branch above swaps
				// dataList for a new object.
				adapter.setData(dataList, type);
				if (onHeaderRefresh) {
					adapter.notifyDataSetInvalidated();
				} else {
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(OrderListActivity.this,
						R.string.json_error);// 数据出错
				return;
			} finally {
				if (onFooterRefresh) {
					onFooterRefresh = false;
					list_pull_refresh_view.onFooterRefreshComplete();
				} else if (onHeaderRefresh) {
					onHeaderRefresh = false;
					list_pull_refresh_view.onHeaderRefreshComplete();
				}
				ActivityUtil.dismissDialog();
				// This runs even after the returns above, so every response ends with "page"
				// removed, and paging is reset unless the request was a footer refresh.
				if (!params.containsKey("page")) {
					page = 0;
				}
				params.remove("page");
			}
		}
	};

	/**
	 * 全部订单分类标签初始化
	 */
	private void allOrderInit() {
		order_title_ll = (LinearLayout) findView(R.id.order_title_ll);
		all_btn = (Button) findView(R.id.all_btn);
		dfk_btn = (Button) findView(R.id.dfk_btn);
		dfh_btn = (Button) findView(R.id.dfh_btn);
		dsh_btn = (Button) findView(R.id.dsh_btn);
		dpj_btn = (Button) findView(R.id.dpj_btn);
		order_title_ll.setVisibility(View.VISIBLE);
		all_btn.setSelected(true);
		// Counts come from the account object cached under "account_user"; when it is absent, the
		// buttons keep their layout labels.
		AccountInfo info = (AccountInfo) SharedUtil.getObject(
				OrderListActivity.this, "account_user");
		if (!MatchUtil.isEmpty(info)) {
			all_btn.setText("全部\n(" + info.getAllsum() + ")");
			dfk_btn.setText("待付款\n(" + info.getDfk() + ")");
			dfh_btn.setText("待发货\n(" + info.getDfh() + ")");
			dsh_btn.setText("待收货\n(" + info.getDsh() + ")");
			dpj_btn.setText("待评价\n(" + info.getDpj() + ")");
		}
	}

	/**
	 * Handles the five tab buttons. Each branch acts only when its tab is not already selected, so
	 * tapping the current tab does not refetch. A switch selects exactly one button, swaps type
	 * and url, drops "page" and sets page to 0 so the reply replaces the list, then scrolls to the
	 * top.
	 */
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.all_btn://全部
			if(!all_btn.isSelected()){
				ActivityUtil.showDialog(this);
				all_btn.setSelected(true);
				dfk_btn.setSelected(false);
				dfh_btn.setSelected(false);
				dsh_btn.setSelected(false);
				dpj_btn.setSelected(false);
				type = "0";
				url = "http://api.shop.example/Public/myapp/index.php?service=order.allOrder"; // 全部
				params.remove("page");
				page = 0;
				getVolley();
				data_lv.setSelection(0);
			}
			break;
		case R.id.dfk_btn://待付款
			if(!dfk_btn.isSelected()){
				ActivityUtil.showDialog(this);
				all_btn.setSelected(false);
				dfk_btn.setSelected(true);
				dfh_btn.setSelected(false);
				dsh_btn.setSelected(false);
				dpj_btn.setSelected(false);
				type = "1";
				url = "http://api.shop.example/Public/myapp/index.php?service=order.dfkOrder"; // 待付款
				params.remove("page");
				page = 0;
				getVolley();
				data_lv.setSelection(0);
			}
			break;
		case R.id.dfh_btn://待发货
			if(!dfh_btn.isSelected()){
				ActivityUtil.showDialog(this);
				all_btn.setSelected(false);
				dfk_btn.setSelected(false);
				dfh_btn.setSelected(true);
				dsh_btn.setSelected(false);
				dpj_btn.setSelected(false);
				type = "2";
				url = "http://api.shop.example/Public/myapp/index.php?service=order.dfhOrder"; // 待发货
				params.remove("page");
				page = 0;
				getVolley();
				data_lv.setSelection(0);
			}
			break;
		case R.id.dsh_btn://待收货
			if(!dsh_btn.isSelected()){
				ActivityUtil.showDialog(this);
				all_btn.setSelected(false);
				dfk_btn.setSelected(false);
				dfh_btn.setSelected(false);
				dsh_btn.setSelected(true);
				dpj_btn.setSelected(false);
				type = "3";
				url = "http://api.shop.example/Public/myapp/index.php?service=order.dshOrder"; // 待收货
				params.remove("page");
				page = 0;
				getVolley();
				data_lv.setSelection(0);
			}
			break;
		case R.id.dpj_btn://待评价
			if(!dpj_btn.isSelected()){
				ActivityUtil.showDialog(this);
				all_btn.setSelected(false);
				dfk_btn.setSelected(false);
				dfh_btn.setSelected(false);
				dsh_btn.setSelected(false);
				dpj_btn.setSelected(true);
				type = "4";
				url = "http://api.shop.example/Public/myapp/index.php?service=Member.dpjGoods"; // 待评价
				params.remove("page");
				page = 0;
				getVolley();
				data_lv.setSelection(0);
			}
			break;
		default:
			break;
		}		
	}

	/**
	 * Adds 10 to the value left by the last response: 0 after a plain load, so the first pull asks
	 * for 10, the next for 20. The key stays in params until that reply's finally block removes
	 * it.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		onFooterRefresh = true;
		page = page + 10;
		params.put("page", page + "");
		getVolley();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		onHeaderRefresh = true;
		page = 0;
		getVolley();
	}

	private void getVolley() {
		// The URL is built at call time from the current url and params, so callers set both
		// before calling.
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest(url + VolleyUtil.params(params),
						null, listener, errorListener), url);
	}
	/**
	 * 订单详情返回回调
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the detail screen starts a fresh load; page is not reset here, but
		// the request carries no "page", so the finally block sets it to 0.
		if(requestCode == 1 && resultCode == 1){
			Log.d(TAG, "daole");
			params.remove("page");
			getVolley();
		}
	}
}
