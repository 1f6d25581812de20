/*
 * Shows a list of articles, with a placeholder view when the list is empty, and handles an article
 * response in listListener. A failed or non-200 response shows an error toast, and an empty
 * payload removes the load-more footer and also toasts. Otherwise the payload is parsed into
 * ArticleInfo items, the adapter is told to refresh, and the footer goes once a response returns
 * fewer than 100 items. The loading dialog is dismissed in the finally block whatever the outcome.
 */
package com.elbevia.hardware.activity.index.message;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.MessageListAdapter;
import com.elbevia.hardware.model.ArticleInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class MessageListActivity extends BaseActivity {
	private final String TAG = MessageListActivity.class.getSimpleName();
	private ListView data_lv;
	private MessageListAdapter adapter;
	private LinearLayout list_load_bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_list, 1);
		this.showTitleBackButton();
		data_lv = (ListView) this.findViewById(R.id.data_lv);
		data_lv.setEmptyView(this.findViewById(R.id.none_rl));
		// Inflated with a null root, so the layout's root params are not applied at inflate time.
		list_load_bottom = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_notice_list_load_bottom, null);
		adapter = new MessageListAdapter(this, null);
		data_lv.setAdapter(adapter);
	}

	Response.Listener<JsonObject> listListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "response : " + response.toString());
			try {
				DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
					VolleyUtil.showErrorToast(MessageListActivity.this, info);
				} else {
					if (!info.isEmptyData()) {
						List<ArticleInfo> list = JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<ArticleInfo>>() {
						});
						adapter.notifyDataSetChanged();
						// A response shorter than 100 items is taken as the last one: 37 items
						// removes the footer, while exactly 100 keeps it.
						if (list.size() < 100) {
							data_lv.removeFooterView(list_load_bottom);
						}
					} else {
						data_lv.removeFooterView(list_load_bottom);
						VolleyUtil.showErrorToast(MessageListActivity.this, info);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(MessageListActivity.this, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

}
