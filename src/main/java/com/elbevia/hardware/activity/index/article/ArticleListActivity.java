/*
 * Shows a paged list of articles that grows as the user asks for more. onCreate wires the adapter
 * to the shared dataList, attaches a tappable footer and queues the first request without a page
 * parameter. Tapping the footer queues the request for page + 1. Both requests report to
 * listListener, which appends each non-empty page to dataList, advances page and refreshes the
 * adapter. An empty page removes the footer, so no further pages can be requested.
 */
package com.elbevia.hardware.activity.index.article;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.ArticleListAdapter;
import com.elbevia.hardware.model.ArticleInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.StringUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListActivity extends BaseActivity {
	private final String TAG = ArticleListActivity.class.getSimpleName();
	private ListView data_lv;
	private LinearLayout list_load_bottom;
	private ArticleListAdapter adapter;
	private List<ArticleInfo> dataList = new ArrayList<ArticleInfo>();
	/**
	 * Counts the pages loaded so far, starting at 0. After the first successful load it is 1, so
	 * the next footer tap asks for page 2.
	 */
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_list, 1);
		showTitleBackButton();
		data_lv = (ListView) findViewById(R.id.data_lv);
		// The ListView shows this view while the adapter holds no items, for example when the
		// first load returns nothing.
		data_lv.setEmptyView(this.findViewById(R.id.none_rl));
		list_load_bottom = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout_notice_list_load_bottom, null);
		adapter = new ArticleListAdapter(ArticleListActivity.this, dataList);
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		data_lv.addFooterView(list_load_bottom);
		data_lv.setAdapter(adapter);
		ActivityUtil.showDialog(this);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Article.Articlelist", null, listListener, new ErrorListerner(this)));

		list_load_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.showDialog(ArticleListActivity.this);
				Map<String, String> params = new HashMap<String, String>();
				params.put("page", StringUtil.toString(page + 1));
				MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Article.Articlelist" + VolleyUtil.params(params), null, listListener, new ErrorListerner(ArticleListActivity.this)), "http://api.shop.example/Public/myapp/index.php?service=Article.Articlelist");
			}
		});
	}
	Response.Listener<JsonObject> listListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "response : " + response.toString());
			try {
				DataArrayInfo dataObj = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (!MatchUtil.isEmpty(dataObj) && "200".equals(dataObj.getRet())) {
					// A successful reply with no items is treated as the end of the list: the
					// footer is removed and the error toast is shown for that reply.
					if (dataObj.getData() != null && dataObj.getData().size() > 0) {
						List<ArticleInfo> dataInfo = JsonUtil.jsonArray2List(dataObj.getData().toString(), new TypeToken<List<ArticleInfo>>() {
						});
						dataList.addAll(dataInfo);
						// page advances only when items actually arrived, so after a failed
						// request the next footer tap asks for the same page number again.
						page++;
						adapter.setData(dataList);
						adapter.notifyDataSetChanged();
					} else {
						data_lv.removeFooterView(list_load_bottom);
						VolleyUtil.showErrorToast(ArticleListActivity.this, dataObj);
					}
				} else {
					VolleyUtil.showErrorToast(ArticleListActivity.this, dataObj);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ArticleListActivity.this, R.string.json_error);
			} finally {
				// Runs for every reply that reaches this listener, closing the dialog opened by
				// onCreate or by the footer click.
				ActivityUtil.dismissDialog();
			}
		}
	};

}
