/*
 * Shows a list of sub-categories, in one of two modes picked by the "type" intent extra. With a
 * type, it requests the category tree from the server: a store's categories when "store_id" is
 * present, otherwise the global categories. The shared listener then pushes the parsed list into
 * the adapter. Without a type, it shows the children of the CategoryInfo passed in as "info" and
 * sends no request.
 */
package com.elbevia.hardware.activity.category;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.GCategorygAdapter;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级分类界面
 *
 */
public class GCategoryActivity extends BaseActivity {
	/** log标志 */
	private final String TAG = GCategoryActivity.class.getSimpleName();
	// 类型
	private String type;
	// 数据展示ListView
	private ListView data_lv;
	// 数据适配器
	private GCategorygAdapter adapter;
	// 数据集合
	private List<CategoryInfo> list;
	// 分类信息
	private CategoryInfo info;
	private String store_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gcategory_list, 1);
		showTitleBackButton();
		// 获取传递过来的数据
		type = this.getIntent().getStringExtra("type");
		// Any non-empty "type" selects the network path. The type value is only tested for
		// emptiness; its content is never sent to the server.
		if (!MatchUtil.isEmpty(type)) {
			ActivityUtil.showDialog(this);
			/**
			 * 店铺的二级分类
			 */
			store_id = this.getIntent().getStringExtra("store_id");
			// store_id is sent as a query parameter. The second argument is the bare service URL
			// without the query string, so both requests share one tag form.
			if (!MatchUtil.isEmpty(store_id)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("store_id", store_id);
				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Store.Store_category"
								+ VolleyUtil.params(map), null, listener,
								errorListener), "http://api.shop.example/Public/myapp/index.php?service=Store.Store_category");

			} else {

				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapGetRequest(
								"http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGcategory", null, listener,
								errorListener), "http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGcategory");
			}

		} else { // 获取传递过来的数据
			// In this branch no loading dialog is shown, because nothing is fetched.
			this.info = this.getIntent().getParcelableExtra("info");
			if (!MatchUtil.isEmpty(info)) {
				this.list = info.getChild();
				// 设置分类名称
				this.setTitle(info.getCate_name());
			}
		}
		// 判断数据是否为空
		if (MatchUtil.isEmpty(list)) {
			list = new ArrayList<CategoryInfo>();
		}
		// 获取对应控件
		data_lv = (ListView) this.findViewById(R.id.data_lv);
		// 设置数据适配器
		adapter = new GCategorygAdapter(this, list);
		data_lv.setAdapter(adapter);
		// 设置店铺id
		adapter.setString(store_id);
		data_lv.setEmptyView(this.findViewById(R.id.none_rl));

	}

	/**
	 * 分类数据返回解析
	 */
	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			// 控制台输出 数据返回
			Log.d(TAG, "response : " + response.toString());
			// Any exception while parsing ends in a JSON-error toast. The finally block dismisses
			// the dialog opened in onCreate whatever the outcome.
			try {
				// 解析返回数据
				DataArrayInfo arrayInfo = (DataArrayInfo) JsonUtil.json2Obj(
						response.toString(), DataArrayInfo.class);
				// 判断数据是否为空 和返回参数是否正常
				if (!MatchUtil.isEmpty(arrayInfo)
						&& "200".equals(arrayInfo.getRet())) {
					// 解析数据并添加到数据集合
					list = JsonUtil.jsonArray2List(arrayInfo.getData()
							.toString(),
							new TypeToken<List<CategoryInfo>>() {
							});
					// 判断数据集合是否为空
					if (MatchUtil.isEmpty(list)) {
						// A missing or empty data array becomes an empty list, so setData is never
						// handed null and the empty view stays visible.
						list = new ArrayList<CategoryInfo>();
					}
					// 设置数据
					adapter.setData(list);
					// 刷新ListView适配器
					adapter.notifyDataSetChanged();
				} else {
					// 显示错误提示
					VolleyUtil.showErrorToast(GCategoryActivity.this, arrayInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 显示短时间提示
				ActivityUtil.showShortToast(GCategoryActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

}
