/*
 * Searches the user's orders by keyword and shows the matches in a list. The search button or the
 * keyboard's search key calls dealPage. dealPage shows the result area, hides the keyboard and, if
 * the trimmed keyword is not empty, calls search. search clears dataList, shows a progress dialog
 * and queues a Volley GET with the keyword. The listener parses the reply, fills dataList,
 * refreshes the adapter and shows either the list or the empty label. The flag field decides
 * whether onPause applies the slide-out animation: it is set to 2 when an order's detail is opened
 * and reset to 1 in onStart.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.adapter.OrderListAdapter;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.OrderListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.ClearableEditText;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索框搜索订单
 */

public class OrderSearchActivity extends Activity implements OnClickListener {

	private String TAG = OrderSearchActivity.class.getSimpleName();
	private ListView data_lv; 
	private TextView search_btn; 
	private TextView show_null_tv; 
	private ClearableEditText search_et;
	private ImageView back_iv;
	private LinearLayout content_ll;
	private String searchKey;
	private OrderListAdapter adapter;
	/**
	 * The same type value is passed to the adapter when it is built and on every refresh in the
	 * listener.
	 */
	private String type = "0";
	/**
	 * This one list instance is shared with the adapter; search clears it and the listener appends
	 * to it, so the adapter always shows the latest search.
	 */
	private List<OrderListInfo> dataList = new ArrayList<OrderListInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_search);
		back_iv = (ImageView)findViewById(R.id.back_iv);
		search_btn = (TextView)findViewById(R.id.search_btn);
		search_et = (ClearableEditText)findViewById(R.id.search_et);
		content_ll = (LinearLayout)findViewById(R.id.content_ll);
		data_lv = (ListView)findViewById(R.id.data_lv);
		show_null_tv = (TextView)findViewById(R.id.show_null_tv);
		adapter = new OrderListAdapter(this,dataList,type);
		data_lv.setAdapter(adapter);
		back_iv.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		data_lv.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Setting flag to 2 makes onPause skip the bottom-slide animation while the detail
				// screen opens; onStart sets it back to 1 on return.
				flag=2;
				Intent intent = new Intent();
				intent.setClass(OrderSearchActivity.this, OrderDetailActivity.class);
				intent.putExtra("order_id",dataList.get(position).getOrder_id());
				startActivity(intent);
			}
		});
		// 键盘搜索键的回调
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                	Log.d(TAG, "press......");
                	dealPage();
                }
                // Returning false lets the editor carry on with its default handling of the action
                // after the search starts.
                return false;
            }
        });
		search_et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// Clearing the box only hides the result area; dataList keeps its old results until
			// the next search clears it.
			public void afterTextChanged(Editable s) { 
				String search = search_et.getText().toString().trim();
				if (MatchUtil.isEmpty(search)){
					content_ll.setVisibility(View.GONE);
				}
			}
		});
	}
	

	/**
	 * 1 means leaving this screen uses the bottom-slide transition; 2 means an order detail is
	 * being opened.
	 */
	private int flag=1;
	protected void onStart() {
		super.onStart();
		flag=1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			dealPage();
			break;
		case R.id.back_iv:
			finish();
			// Calling overridePendingTransition right after finish applies the bottom-slide exit
			// animation to this close.
			overridePendingTransition(R.anim.bottom_dialog_in,R.anim.bottom_dialog_out);
			break;

		default:
			break;
		}
	}
	
	private void dealPage(){
		Log.d(TAG, "dealPage......");
		// The result area is made visible even when the keyword turns out to be empty and only the
		// toast follows.
		content_ll.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  
				InputMethodManager.HIDE_NOT_ALWAYS);  
		searchKey = search_et.getText().toString().trim();
		// The keyword is trimmed first, so input made only of spaces counts as empty and sends no
		// request.
		if(!MatchUtil.isEmpty(searchKey)){
			search();
		}else{
			ActivityUtil.showShortToast(this, "请输入搜索关键字");
		}
	}

	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>(){
		@SuppressWarnings("unchecked")
		@Override
		public void onResponse(JsonObject response) {
			try{
				// The whole reply is mapped to DataObjectInfo; it counts as a success only when it
				// is non-empty and ret equals "200", and otherwise the server's error is shown.
				DataObjectInfo dataObjectInfo = (DataObjectInfo)JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())){
					List<OrderListInfo> list = new ArrayList<OrderListInfo>();
					// A missing or non-array "list" field falls back to an empty list, which shows
					// the no-results label instead of the JSON error toast.
					try{
						JsonArray jsonArray = dataObjectInfo.getData().get("list").getAsJsonArray();
						list =  JsonUtil.jsonArray2List(jsonArray.toString(),new TypeToken<List<OrderListInfo>>() {});
					}catch(Exception e){
						list = new ArrayList<OrderListInfo>();
					}
					// The list was cleared in search before the request, so these rows replace the
					// previous search rather than adding to it.
					dataList.addAll(list);
					adapter.setData(dataList, type);
					adapter.notifyDataSetChanged();
					if(MatchUtil.isEmpty(dataList)) {
						data_lv.setVisibility(View.GONE);
						show_null_tv.setVisibility(View.VISIBLE);
					}else {
						data_lv.setVisibility(View.VISIBLE);
						show_null_tv.setVisibility(View.GONE);
					}
				}else{
					VolleyUtil.showErrorToast(OrderSearchActivity.this, dataObjectInfo);
				}
			}catch (Exception e) {
				e.printStackTrace();
				ActivityUtil
						.showShortToast(OrderSearchActivity.this, R.string.json_error);
				return;
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	/**
	 * Builds the GET URL from the keyword map and queues the request, tagged with the service
	 * address without its parameters.
	 */
	private void search() {
		Log.d(TAG, "begin search......");
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", searchKey);
		// Clearing here, before the dialog and the request, means an empty or failed reply never
		// shows rows from an earlier search.
		dataList.clear();
		ActivityUtil.showDialog(this);
		String url = "http://api.shop.example/Public/myapp/index.php?service=order.searchOrderList"
				+ VolleyUtil.params(params);
		// 请求订单列表数据
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest(url, null, listener,
						new ErrorListerner(this)),
				"http://api.shop.example/Public/myapp/index.php?service=order.searchOrderList");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The bottom-slide animation is applied only when flag is 1, so opening an order detail
		// (flag 2) keeps the default transition.
		if(flag==1){
		overridePendingTransition(R.anim.bottom_dialog_in,R.anim.bottom_dialog_out);
		}
	}

}
