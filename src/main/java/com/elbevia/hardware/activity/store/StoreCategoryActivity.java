/*
 * Shows one level of a store's category tree and lets the user walk down it. onCreate requests the
 * children of cate_id for store_id, the response listener fills the list adapter, and tapping a
 * row opens another instance of this activity for that row's category. When the server returns no
 * children, the listener instead opens GoodsListActivity for the current category and finishes, so
 * drilling down ends at the goods list of a category without children. The listener replaces the
 * list field, and onItemClick indexes it.
 */
package com.elbevia.hardware.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.adapter.StoreCategoryAdapter;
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

public class StoreCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private final String TAG = StoreCategoryActivity.class.getSimpleName();
	
	private ListView data_lv ;
	
	private CategoryInfo info ;
	
	private List<CategoryInfo> list = new ArrayList<CategoryInfo>();
	
	private StoreCategoryAdapter adapter;
	private String cate_id ;
	private String store_id ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gcategory_list,1);
		showTitleBackButton();
		cate_id = getIntent().getStringExtra("cate_id");
		// A missing or empty cate_id falls back to "0", which is then sent as the category to
		// request.
		if (!MatchUtil.isEmpty(cate_id)){
			cate_id = getIntent().getStringExtra("cate_id");
		}else {
			cate_id = "0";
		}
		ActivityUtil.showDialog(this);
		store_id = getIntent().getStringExtra("store_id");
		// The request is queued before the adapter exists. Volley delivers the response after
		// onCreate has returned, so by then the listener finds adapter set.
		getStoreCategory();
		data_lv = (ListView) findViewById(R.id.data_lv);
		adapter = new StoreCategoryAdapter(StoreCategoryActivity.this, list);
		data_lv.setAdapter(adapter);
		adapter.setString(store_id);
		data_lv.setOnItemClickListener(this);
	}
	
	//获取店铺分类
	private void getStoreCategory() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("store_id", store_id);
		params.put("cate_id", cate_id);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Store.Store_category" + VolleyUtil.params(params),
				null, listener, errorListener), "http://api.shop.example/Public/myapp/index.php?service=Store.Store_category");
	}



    Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "response : " + response.toString());
			try {
				DataArrayInfo info = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				// Only ret "200" counts as success. Any other result shows the server error, and
				// an unparsable body shows a JSON toast. In every case the dialog is dismissed in
				// finally.
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					// No data, or data that parses to an empty list, means the category has no
					// children. The user is then sent straight to its goods, and this screen
					// finishes so no empty category page stays on the back stack.
					if (!MatchUtil.isEmpty(info.getData()) && info.getData().size() > 0) {
						list = JsonUtil.jsonArray2List(info.getData().toString(),
								new TypeToken<List<CategoryInfo>>() {
								});
						if (!MatchUtil.isEmpty(list)) {
							adapter.setData(list);
							adapter.notifyDataSetChanged();
						} else {
								Intent intent = new Intent();
								intent.putExtra("cate_id", cate_id);
								intent.putExtra("store_id", store_id);
								intent.setClass(StoreCategoryActivity.this, GoodsListActivity.class);
								startActivity(intent);
								finish();
						}
					} else {
						Intent intent = new Intent();
						intent.putExtra("cate_id", cate_id);
						intent.putExtra("store_id", store_id);
						intent.setClass(StoreCategoryActivity.this, GoodsListActivity.class);
						startActivity(intent);
						finish();
					}
				} else {
					VolleyUtil.showErrorToast(StoreCategoryActivity.this, info);
				}
			}catch (Exception e){
				e.printStackTrace();
				ActivityUtil.showShortToast(StoreCategoryActivity.this,R.string.json_error);
			}finally {
				ActivityUtil.dismissDialog();
			}
        }
    };

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the list last set by the listener, which is the same list the adapter
		// shows. Opening this activity again with the child cate_id goes one level deeper.
		CategoryInfo info = list.get(position);
		Intent intent = new Intent();
		intent.putExtra("info", info);
		intent.putExtra("store_id", store_id);
		intent.putExtra("cate_id", info.getCate_id());//店铺的分类id
		intent.setClass(StoreCategoryActivity.this, StoreCategoryActivity.class);
		startActivity(intent);
	}

}
